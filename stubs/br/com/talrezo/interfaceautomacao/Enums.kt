// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao), outside code
// that can't be had: the enums its callers name.
package br.com.talrezo.interfaceautomacao

enum class Operacoes { VENDA, CANCELAMENTO, PREAUTORIZACAO, VENDA_PREAUT, CONFIRMA_PREAUT, CANCELAMENTO_PREAUTORIZACAO, SAQUE, MANUTENCAO, ADMINISTRATIVA }

enum class Cartoes { CARTAO_DESCONHECIDO, CARTAO_CREDITO, CARTAO_DEBITO, CARTAO_VOUCHER }

enum class Financiamentos { FINANCIAMENTO_NAO_DEFINIDO, A_VISTA, PARCELADO_EMISSOR, PARCELADO_ESTABELECIMENTO }

enum class ModalidadesPagamento { PAGAMENTO_CARTAO, PAGAMENTO_DINHEIRO, PAGAMENTO_CHEQUE }

enum class Provedores { PROVEDOR_DESCONHECIDO }

enum class StatusTransacao { CONFIRMADO_AUTOMATICO, CONFIRMADO_MANUAL, DESFEITO_MANUAL }
