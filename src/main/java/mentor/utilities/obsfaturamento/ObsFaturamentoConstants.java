/*
 * String keys for billing-observation values, gathered in one class so that every caller uses the
 * same spelling. The keys fall into groups: note numbers, names, dates and states; ICMS amounts;
 * an indicated note; the customer order and sales representative; CT-e totals and estimated taxes;
 * and the details of an aggregated carrier. Only the constant's value matters, because a lookup by
 * key succeeds only on an exact, case-sensitive match. Callers should therefore refer to the
 * constant rather than retype its text.
 */
package mentor.utilities.obsfaturamento;

public class ObsFaturamentoConstants {
    
    /**
     * These first keys are lowercase words separated by spaces, while the keys from serieNotaInd
     * onward are camelCase, so a key's format cannot be inferred from its group.
     */
    public static final String NUMERO_NOTA_TERCEIROS = "nr nota terceiros";
    public static final String NUMERO_NOTA_PROPRIA = "nr nota propria";
    public static final String NOME_PESSOA_TERCEIROS = "nome pessoa terceiros";
    public static final String NOME_PESSOA_PROPRIA = "nome pessoa propria";
    public static final String DATA_EMISSAO_PROPRIA = "data emissao propria";
    public static final String DATA_EMISSAO_TERCEIROS = "data emissao terceiros";
    public static final String UF_CLIENTE = "uf cliente";
    public static final String REDESPACHO = "redespacho";
    public static final String UF_EMPRESA = "uf empresa";
    public static final String UF_REDESPACHO = "uf redespacho";
    public static final String NR_CUPOM_REF = "nr cupom ref";
    public static final String VR_ICMS_DISPENSADO = "vr icms dispensado";
    public static final String VR_ICMS_SIMPLES = "vr icms simples";
    public static final String ALIQ_ICMS_SIMPLES = "aliq icms simples";
    /**
     * The keys ending in NotaInd describe one indicated note: its series, value, number, issue
     * date, supplier and product.
     */
    public static final String SERIE_NOTA_IND = "serieNotaInd";
    public static final String VALOR_NOTA_IND = "valorNotaInd";
    public static final String NUMERO_NOTA_IND = "numeroNotaInd";
    public static final String DT_EMISSAO_NOTA_IND = "dtEmissaoNotaInd";
    public static final String FORNECEDOR_NOTA_IND = "fornecedorNotaInd";
    public static final String PRODUTO_NOTA_IND = "produtoNotaInd";
    
    // Pedido
    public static final String NUMERO_PED_CLIENTE = "numeroPedCliente";
    /**
     * The customer's order number and its identifier are separate keys, so they can be filled
     * independently.
     */
    public static final String IDENTIFICADOR_PED_CLIENTE = "identificadorPedCliente";
    
    public static final String NOME_REPRESENTANTE = "nomeRepresentantePed";
    public static final String DATA_EMISSAO_PEDIDO = "dataEmissaoPed";
    public static final String IDENTIFICADOR_REPRESENTANTE ="identifcadorRepresentatePed";
    
    /**
     * The CT-e total, its simplified ICMS rate and amount, and the estimated tax rate and amount.
     */
    public static final String CTE_VALOR_TOTAL = "cteValorTotal";
    public static final String CTE_ALIQUOTA_ICMS_SIMPLES = "cteAliquotaIcmsSimples";
    public static final String CTE_VALOR_ICMS_SIMPLES = "cteValorIcmsSimples";
    public static final String ALIQUOTA_PREV_IMPOSTOS = "aliquotaPrevImpostos";
    public static final String VALOR_PREV_IMPOSTOS = "valorPrevImpostos";
    // Dados Transportadora Agregada
    public static final String NOME_TRANSP_AGREG = "nomeTranspAgreg";
    /**
     * Each part of the aggregated carrier's registration and address has its own key, so they can
     * be filled one by one.
     */
    public static final String CNPJ_TRANSP_AGREG = "cnpjTranspAgreg";
    public static final String RNTRC_TRANSP_AGREG = "rntrcTranspAgreg";
    public static final String LOGRADOURO_TRANSP_AGREG = "logradouroTranspAgreg";
    public static final String NUMERO_TRANSP_AGREG = "numeroTranspAgreg";
    public static final String BAIRRO_TRANSP_AGREG = "bairroTranspAgreg";
    public static final String CEP_TRANSP_AGREG = "cepTranspAgreg";
    public static final String CIDADE_TRANSP_AGREG = "cidadeTranspAgreg";
    public static final String UF_TRANSP_AGREG = "ufTranspAgreg";
}
