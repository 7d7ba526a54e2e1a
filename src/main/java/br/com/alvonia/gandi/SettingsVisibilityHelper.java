package br.com.alvonia.gandi;

import android.os.RemoteException;
import android.util.Log;

public class SettingsVisibilityHelper {


    /**
     * Field order of the settings visibility string: a name's index selects its '#'-separated
     * field. There are 18 names, matching the 18 fields of the built-in default.
     */
    public static final String[] SETTINGS_ITEM_NAMES = new String[]{
            "SEARCH_SETTINGS", "NETWORK_INTERNET", "CONNECTED_DEVICES", "APPS_NOTIFICATIONS",
            "BATTERY", "DISPLAY", "SOUND", "STORAGE", "PRIVACY", "LOCATION",
            "SECURITY", "ACCOUNTS", "ACCESSIBILITY", "PRINT_SETTING", "SYSTEM",
            "SCHEDULED_REBOOT", "ABOUT_DEVICE", "SUPPORT_SETTING"
    };

    /**
     * Same rule for the menu string, which has its own order: 19 names against a 19-field default.
     */
    public static final String[] MENU_ITEM_NAMES = new String[]{
            "ABOUT_DEVICE", "ACCESSIBILITY", "ACCOUNTS", "APPS", "BATTERY",
            "CONNECTED_DEVICES", "DISPLAY", "LOCATION", "NETWORK_INTERNET", "PRINT_SETTING",
            "PRIVACY", "SCHEDULED_REBOOT", "SEARCH_SETTINGS", "SECURITY", "SOUND",
            "STORAGE", "SYSTEM", "WALLPAPER", "NOTIFICATIONS"
    };

    // Programar um item de configuração principal para controlar a visibilidade
    public static String setItemVisible(AidlSystemService service, String item, boolean isVisible) {
        if (service == null) { return null; }  // Verifica se o serviço é válido
        if (item == null) { return null; }  // Verifica se o item não é nulo

        int index = -1;  // Índice que irá armazenar a posição do item
        for (int i = 0; i < SETTINGS_ITEM_NAMES.length; i++) {
            // Verifica se o nome do item corresponde ao item passado
            if (item.equals(SETTINGS_ITEM_NAMES[i])) {
                index = i;  // Armazena o índice
                break;  // Sai do loop
            }
        }

        StringBuilder sb = new StringBuilder();  // Cria um StringBuilder para montar a string final
        try {
            // Recupera as configurações de visibilidade
            String value = service.getStringPair("persist.sys.settings.visible.items", service.getStringPair("persist.sys.settings.item_list_default", "1#1#1#1#1#1#1#1#1#1#1#0#1#1#1#1#1#0"));
            String[] splitValues = value.split("#");  // Divide a string no caractere '#' para obter uma lista de valores

            // Modifica o valor no índice correspondente, se o índice for válido
            if (index >= 0 && index < splitValues.length) {
                splitValues[index] = isVisible ? "1" : "0";  // Define '1' para visível e '0' para não visível
            }

            // Reconstrói a string com os valores separados por '#'
            for (String splitValue : splitValues) {
                sb.append(splitValue);  // Adiciona cada valor à string
                sb.append("#");  // Adiciona o separador '#'
            }
            // Example: the default list with item "BATTERY" (index 4) and isVisible false gives
            // the default with its fifth field changed to 0. The result is only returned, not
            // stored.
            return sb.substring(0, sb.lastIndexOf("#"));  // Retorna a string sem o último '#'
        } catch (RemoteException e) {
            // Em caso de falha na chamada remota, retorna null
            return null;
        }
    }

    /**
     * Menu variant of setItemVisible: the constant's name() is looked up in MENU_ITEM_NAMES, and
     * the menu keys and the menu default are used.
     */
    public static String setMenuVisible(AidlSystemService systemService, MainSettingsPage menu, boolean visible) {
        if(systemService == null){ return null;   }  // Verifica se o serviço é nulo
        if(menu == null)         { return null; }  // Verifica se o menu é nulo

        Log.d("CodeUtil", "exchange: menu = " +menu.name()+ ",value = "+ menu.getCode());

        int index = -1;  // Inicializa o índice como -1, indicando que ainda não foi encontrado
        for (int i = 0; i < MENU_ITEM_NAMES.length; i++){
            if(MENU_ITEM_NAMES[i].equals(menu.name())){
                index = i;  // Se encontrado, define o índice
                break;  // Interrompe o loop
            }
        }

        StringBuilder sb = new StringBuilder();  // Cria um StringBuilder para construir a string
        try {
            // Obtém o valor de visibilidade dos itens
            String value = systemService.getStringPair("persist.sys.settings.visible.items_790M", systemService.getStringPair("persist.sys.settings.item_list_default_790M","1#1#0#1#1#1#1#1#1#0#1#1#1#1#1#1#1#1#1"));
            String[] splitValues = value.split("#");  // Divide a string por '#'

            if(index < splitValues.length) {  // Se o índice for válido
                splitValues[index] = visible ? "1" : "0";  // Define visível (1) ou não visível (0)
            }

            // Constrói a string resultante
            for (String splitValue : splitValues) {
                sb.append(splitValue);  // Adiciona o valor
                sb.append("#");  // Adiciona o separador
            }
            return sb.substring(0, sb.lastIndexOf("#"));  // Retorna a string sem o último '#'
        }catch (RemoteException e){
            return null;
        }
    }


}
