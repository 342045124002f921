/*
 * Runs the product-engineering calculation for a report and returns its list unchanged.
 * processData reads the product range and search type, dates, level, cost-analysis, currency,
 * loading flags, species and subspecies filters and the company from the parameters. It defaults
 * the reference quantity and three flags, then passes everything to calcularEngenhariaProdutos.
 * The resulting list is returned as a DataResultBI and also stored under "itens" in the other
 * parameters.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import com.touchcomp.basementorservice.service.interfaces.ServiceEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalTerceiros;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BIEngenhariaProdutos extends BaseBICode {

    private List<SaldoEstoqueGeral> saldoEstoqueProdutoUnificado = null;
    private List<HashMap> analiseCusto = null;
    private Date dataConsulta;
    private Date dataInicial;
    private Date dataFinal;
    private Double qtdeReferencia;
    private Integer nivelMax;
    private Short tipoAnaliseCustoIndireto;
    private Long idAnaliseCusto;
    private Short tipoRel;
    private Long idInicial;
    private Long idFinal;
    private Long idMoedaPadrao;
    private Short carregarSaldosEstCache;
    private Short somenteFormAtivas;
    private Short carregarTabPrecos;
    private Short validarExisteRoteiro;
    private Short carregarCapacidadeRoteiroApont;
    private Short filtraEspecie;
    private Long idInicialEspecie;
    private Long idFinalEspecie;
    private Short filtraSubEspecie;
    private Long idInicialSubEspecie;
    private Long idFinalSubEspecie;
    private Empresa empresa;
    private ServiceSaldoEstoque serviceSaldo = getBean(ServiceSaldoEstoque.class);
    private ServiceEmpresa serviceEmpresa = getBean(ServiceEmpresa.class);
    private ServiceNotaFiscalTerceiros serviceNotaFiscalTerceiros = getBean(ServiceNotaFiscalTerceiros.class);

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            getParams().getParameters().getParamsTodos();

            somenteFormAtivas = getParamAsShort("P_SOMENTE_FORM_ATIVAS");
            // tipoRel is converted with EnumConstTipoPesq.get and sent together with the
            // idInicial..idFinal range.
            tipoRel = getParamAsShort("TIPO_REL");

            idInicial = getParamAsLong("ID_INICIAL");
            idFinal = getParamAsLong("ID_FINAL");
            filtraEspecie = getParamAsShort("FILTRAR_ESPECIE");
            idInicialEspecie = getParamAsLong("ID_INICIAL_ESPECIE");
            idFinalEspecie = getParamAsLong("ID_FINAL_ESPECIE");

            filtraSubEspecie = getParamAsShort("FILTRAR_SUB_ESPECIE");
            idInicialSubEspecie = getParamAsLong("ID_INICIAL_SUBESPECIE");
            idFinalSubEspecie = getParamAsLong("ID_FINAL_SUB_SUBESPECIE");

            qtdeReferencia = getParamAsDouble("QTDE_REFERENCIA");
            nivelMax = getParamAsInt("NIVEL");
            dataConsulta = getParamAsDate("DATA_CONSULTA");
            Long idEmpresa = getParamAsLong("ID_EMPRESA");
            tipoAnaliseCustoIndireto = getParamAsShort("TIPO_ANALISE_CUSTO_IND");
            idAnaliseCusto = getParamAsLong("ID_ANALISE_CUSTO");
            idMoedaPadrao = getParamAsLong("ID_MOEDA_PADRAO");
            carregarSaldosEstCache = getParamAsShort("CACHE_SALDOS_ESTOQUE");
            carregarTabPrecos = getParamAsShort("CARREGAR_TAB_PRECOS");
            validarExisteRoteiro = getParamAsShort("VALIDAR_EXISTE_ROTEIRO");
            carregarCapacidadeRoteiroApont = getParamAsShort("CARREGAR_CAP_ROTEIRO_APONT");
            dataInicial = getParamAsDate("DATA_INICIAL");
            dataFinal = getParamAsDate("DATA_FINAL");

            // Loaded from ID_EMPRESA and passed directly to the calculation.
            empresa = (Empresa) serviceEmpresa.get(idEmpresa);


            // A missing, zero or negative reference quantity becomes 1.0; for example 0 is sent as
            // 1.0.
            if ((qtdeReferencia == null) || (qtdeReferencia <= 0)) {
                qtdeReferencia = 1.0;
            }

            // These three flags get NAO's value when missing. validarExisteRoteiro, the filter
            // flags and somenteFormAtivas are not defaulted, so they reach their enum get calls as
            // read.
            carregarCapacidadeRoteiroApont = carregarCapacidadeRoteiroApont == null ? EnumConstantsMentorSimNao.NAO.value : carregarCapacidadeRoteiroApont;
            carregarSaldosEstCache = carregarSaldosEstCache == null ? EnumConstantsMentorSimNao.NAO.value : carregarSaldosEstCache;
            carregarTabPrecos = carregarTabPrecos == null ? EnumConstantsMentorSimNao.NAO.value : carregarTabPrecos;

            ServiceBuildCustoProdLinhaProd service = getBean(ServiceBuildCustoProdLinhaProd.class);
            // Each parameter is converted to its enum through the matching get method. The null
            // arguments and 100.0 are fixed, not parameters. tipoAnaliseCustoIndireto and
            // idAnaliseCusto choose the cost analysis.
            List dados = service.calcularEngenhariaProdutos(dataConsulta, dataInicial, dataFinal, qtdeReferencia, nivelMax, EnumConstCustoPcpTpAnaCusto.get(tipoAnaliseCustoIndireto), idAnaliseCusto,
                    EnumConstTipoPesq.get(tipoRel), idInicial, idFinal, idMoedaPadrao,
                    EnumConstantsMentorSimNao.get(carregarSaldosEstCache), EnumConstantsMentorSimNao.get(carregarTabPrecos),
                    EnumConstantsMentorSimNao.get(validarExisteRoteiro), EnumConstCustoPcpTpCapProdutiva.get(carregarCapacidadeRoteiroApont), null, empresa, 100.0,
                    EnumConstantsMentorSimNao.get(filtraEspecie), idInicialEspecie, idFinalEspecie,
                    EnumConstantsMentorSimNao.get(filtraSubEspecie), idInicialSubEspecie, idFinalSubEspecie,
                    EnumConstantsMentorSimNao.get(somenteFormAtivas));
            DataResultBI res = new DataResultBI(dados);

            // The same list object is exposed under "itens" and inside the DataResultBI.
            getParams().getParameters().getParamsOutrosParametros().put("itens", dados);

            return res;
        } catch (Exception ex) {
            // Any failure, including parameter parsing or the calculation, is printed and rethrown
            // as ExceptionBuildBI keeping the cause.
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

}
