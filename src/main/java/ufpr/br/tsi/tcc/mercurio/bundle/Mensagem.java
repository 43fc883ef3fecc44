/*
 * Looks up key in the mensagens bundle for the default locale, returning the key itself if the
 * lookup throws anything.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class Mensagem {
    public static String get(String key) {
        String ret;
        try {
            ret = ResourceBundle.getBundle("ufpr/br/tsi/tcc/mercurio/bundle/mensagens", Locale.getDefault()).getString(key);
        } catch (Exception e) {
            ret = key;
        }
        return ret;
    }

}
