// Stand-in for the payment library (br.com.talrezo.pgweblib): the results of its last
// transaction, read by identifier (null when the transaction gave none).
package br.com.talrezo.pgweblib;

import java.util.HashMap;

public class Resultados {
    protected final HashMap<Short, String> resultados = new HashMap<>();

    public String getResult(short info) {
        return resultados.get(info);
    }
}
