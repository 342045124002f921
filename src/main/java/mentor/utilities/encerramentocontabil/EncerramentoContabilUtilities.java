/*
 * Short code numbers for each kind of trial balance period: quarters one to four as 0 to 3, then
 * annual and monthly.
 */
package mentor.utilities.encerramentocontabil;

public class EncerramentoContabilUtilities {

    //****Tipo de Balancete**** /
    public static final short TRIMESTRE_1 = 0;
    public static final short TRIMESTRE_2 = 1;
    public static final short TRIMESTRE_3 = 2;
    public static final short TRIMESTRE_4 = 3;
    /**
     * ANUAL and MENSAL follow right after the quarters, so the six codes form the unbroken range 0
     * to 5.
     */
    public static final short ANUAL = 4;
    public static final short MENSAL = 5;
}
