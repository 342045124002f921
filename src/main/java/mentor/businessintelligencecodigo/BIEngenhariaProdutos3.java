/*
 * Builds the row list for a product-engineering business-intelligence report. It reads the report
 * parameters into fields, gives a default to the reference quantity and to three of the flags, and
 * loads the company by its id. It then makes a single call to
 * ServiceBuildCustoProdLinhaProd.calcularEngenhariaProdutos. The list that call returns becomes
 * the DataResultBI and is also stored under "itens" in the other-parameters map. Any failure
 * reaches the caller as ExceptionBuildBI.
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

public class BIEngenhariaProdutos3 extends BaseBICode {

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
    /**
     * Yes/no flags are kept as Short codes and are turned into enums by a get lookup only when
     * they are passed to the service.
     */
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
    /**
     * Service beans are looked up through getBean once, when the instance is built, not on each
     * processData call.
     */
    private ServiceSaldoEstoque serviceSaldo = (ServiceSaldoEstoque) getBean(ServiceSaldoEstoque.class);
    private ServiceEmpresa serviceEmpresa = (ServiceEmpresa) getBean(ServiceEmpresa.class);
    private ServiceNotaFiscalTerceiros serviceNotaFiscalTerceiros = (ServiceNotaFiscalTerceiros) getBean(ServiceNotaFiscalTerceiros.class);

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            getParams().getParameters().getParamsTodos();
            // Values are only stored here; none of them is checked for null except the reference
            // quantity and three of the flags further down.
            somenteFormAtivas = getParamAsShort("P_SOMENTE_FORM_ATIVAS");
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
            // The company is loaded once and passed to the service as an entity rather than as its
            // id.
            empresa = (Empresa) serviceEmpresa.get(idEmpresa);
            // A missing, zero or negative reference quantity is replaced by 1.0, so the service
            // always gets a positive quantity; for example QTDE_REFERENCIA = 0 is sent as 1.0.
            if (qtdeReferencia == null || qtdeReferencia <= 0) {
                qtdeReferencia = 1.0;
            }
            // Only these three flags default to NAO when absent; validarExisteRoteiro,
            // somenteFormAtivas and the species and sub-species filters go to their enum lookups
            // exactly as read, null included.
            carregarCapacidadeRoteiroApont = (carregarCapacidadeRoteiroApont == null) ? EnumConstantsMentorSimNao.NAO.value : carregarCapacidadeRoteiroApont;
            carregarSaldosEstCache = (carregarSaldosEstCache == null) ? EnumConstantsMentorSimNao.NAO.value : carregarSaldosEstCache;
            carregarTabPrecos = (carregarTabPrecos == null) ? EnumConstantsMentorSimNao.NAO.value : carregarTabPrecos;
    
            ServiceBuildCustoProdLinhaProd service = (ServiceBuildCustoProdLinhaProd) getBean(ServiceBuildCustoProdLinhaProd.class);
            // Many arguments share a type, so they must follow the service signature's order
            // exactly; the list of existing formulas is passed as null and the third-party
            // consumption percentage is fixed at 100.
            List dados = service.calcularEngenhariaProdutos(
                    dataConsulta,
                    /*Data Inicial e Final*/dataInicial, dataFinal,
                    /*Qtde*/ qtdeReferencia,
                    /*Nivel*/ nivelMax,
                    /*Tipo Analise*/EnumConstCustoPcpTpAnaCusto.get(tipoAnaliseCustoIndireto),
                    idAnaliseCusto,
                    EnumConstTipoPesq.get(tipoRel),
                    idInicial,
                    idFinal,
                    idMoedaPadrao,
                    /*Carregar Saldos em Cache*/EnumConstantsMentorSimNao.get(carregarSaldosEstCache),
                    /*Carregar Tabela de preços*/EnumConstantsMentorSimNao.get(carregarTabPrecos),
                    /* Validar Existencia de Roteiro */ EnumConstantsMentorSimNao.get(validarExisteRoteiro),
                    /* Carregar capacidade Produtiva de Roteiro Apontamento Produto */ EnumConstCustoPcpTpCapProdutiva.get(carregarCapacidadeRoteiroApont),
                    /*LIsta de existencia de formulas cadastradas*/null,
                    empresa,
                    /*Porcentagem Consumo de Terceiros*/ 100.,
                    /*Filtro por especie*/ EnumConstantsMentorSimNao.get(filtraEspecie),
                    /* ID Inicial Especie Produto */idInicialEspecie,
                    /* ID Final Especie Produto */idFinalEspecie,
                    /*Filtro por sub especie*/ EnumConstantsMentorSimNao.get(filtraSubEspecie),
                    /* ID Inicial sub especie Produto */idInicialSubEspecie,
                    /* ID Final sub especie Produto */idFinalSubEspecie,
                    /* Somente Formulas Ativas Cadastro */ EnumConstantsMentorSimNao.get(somenteFormAtivas));
            DataResultBI res = new DataResultBI(dados);
            // The same list object is also put under "itens", so code that reads the
            // other-parameters map after this call finds the rows there.
            getParams().getParameters().getParamsOutrosParametros().put("itens", dados);
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

}
