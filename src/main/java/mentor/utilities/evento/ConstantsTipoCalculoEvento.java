/*
 * Short codes for two separate groups: calculation kinds from 0 to 5 and average or leave types
 * from 0 to 12. The ranges overlap, for example both CALCULO_FOLHA_DE_PAGAMENTO and SEM_MEDIA are
 * 0. A value therefore has meaning only together with the field it is stored in and cannot tell
 * the groups apart by itself.
 */
package mentor.utilities.evento;

public class ConstantsTipoCalculoEvento {

    public static final Short CALCULO_FOLHA_DE_PAGAMENTO = 0;
    public static final Short CALCULO_FERIAS = 1;
    public static final Short CALCULO_DEC_13O = 2;
    public static final Short CALCULO_RESCISAO = 3;
    public static final Short CALCULO_ADIANTAMENTO_SALARIO = 4;
    public static final Short CALCULO_ADIANTAMENTO_13O = 5;
    public static final Short SEM_MEDIA = 0;
    public static final Short MEDIA_REFERENCIA = 1;
    public static final Short MEDIA_VALOR = 2;
    public static final Short MEDIA_FERIAS_VENCIDAS = 3;
    public static final Short SAIDA_AFASTAMENTO_SEM_FGTS = 4;
    public static final Short RETORNO_AFASTAMENTO_SEM_FGTS = 5;
    public static final Short SAIDA_AFASTAMENTO_MATERNIDADE = 6;
    public static final Short RETORNO_AFASTAMENTO_MATERNIDADE = 7;
    public static final Short AFASTAMENTO_MATERNIDADE = 8;
    public static final Short SAIDA_MATERNIDADE_COM_RETORNO_ANTERIOR = 9;
    public static final Short SAIDA_AFASTAMENTO_COM_FGTS = 10;
    public static final Short RETORNO_AFASTAMENTO_COM_FGTS = 11;
    public static final Short AFASTAMENTO_COM_FGTS = 12;

}
