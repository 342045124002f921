/*
 * String keys naming nota fields (number, series, issue date, NF-e key, and the time and user of
 * sending) as lowercase labels with spaces.
 */
package mentor.utilities.estnota;

public interface EstnotaMesConstants {

    public static final String NUMERO_NOTA = "numero np";
    public static final String SERIE_NOTA = "serie np";
    public static final String DATA_EMISSAO_NOTA = "data emissao np";
    public static final String CHAVE_NFE = "chave nfe";
    public static final String DATA_HORA_ENVIO_NOTA = "data hora envio nota";
    public static final String USUARIO_ENVIO_NOTA = "usuario envio nota";

}
