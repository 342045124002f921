/*
 * Imports financial titles for the BI import step. onSave turns each row map into a Titulo,
 * looking up its related records by id or code, and then validates the whole list. If any check
 * fails, nothing is saved and one exception carries every collected message. Otherwise it adds an
 * accounting batch to titles whose document type demands extra entries and saves the collection in
 * one call. Service failures during lookups or saving are rethrown as ExceptionImportacaoBI, with
 * the original kept as the cause.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ImportacaoTitulosBI extends ImportacaoBIListener {

	private static final Logger logger = Logger.getLogger(ImportacaoTitulosBI.class);

	public ImportacaoTitulosBI(){

	}

	/**
	 * Only prints a message; the real checks on the data happen inside onSave.
	 */
	@Override
	public void beforeSave(List<Object> dados, Empresa empresa) throws ExceptionImportacaoBI {
		System.out.println("Validando...");
	}

	/**
	 * The order matters: validation needs the entities looked up during import, and batches are
	 * built only once every title has passed validation.
	 */
	@Override
	public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {

		try{

			List<Titulo> titulos = importarTitulos(objects, empresa);

			StringBuilder found = validarTitulos(titulos);
			// An empty builder means every title passed all checks.
			if(found.length() > 0){
				throw new ExceptionImportacaoBI(found.toString());
			}

			geraLancamentosContabeisTitulos(titulos);

			Service.simpleSaveCollection(DAOFactory.getInstance().getDAOTitulo(), titulos);
		}catch(ExceptionService ex){
			throw new ExceptionImportacaoBI(ex.getMessage(), ex);
		}

	}

	/**
	 * Returns an empty raw list, so this import offers no parameters to the user.
	 */
	@Override
	public List<ParametroImportacao> getParametrosImportacao() {
		List params = new ArrayList();

		return params;
	}

	@Override
	public String toString() {
		return "Importacao Titulos";
	}

	/**
	 * Each element must be a Map keyed by upper-case column names; any other element fails the
	 * cast. A missing key yields null, which then goes through tryToConvert like any other value.
	 */
	private List<Titulo> importarTitulos(List<Object> objects, Empresa empresa) throws ExceptionService {
		List<Titulo> titulos = new LinkedList<Titulo>();

		for(Object obj : objects){
			Map m = (Map)obj;

			Short antecipado = (Short)tryToConvert(m.get("ANTECIPADO"), Short.class, "Campo antecipado.");
			Long idCarteiraCob = (Long)tryToConvert(m.get("ID_CARTEIRA_COBRANCA"), Long.class, "Campo ID_CARTEIRA_COBRANCA.");
			Long idCarteiraCobDest = (Long)tryToConvert(m.get("ID_CARTEIRA_COB_DESTINO"), Long.class, "Campo ID_CARTEIRA_COB_DESTINO.");
			Date dataCadastro = (Date)tryToConvert(m.get("DATA_CADASTRO"), Date.class, "Campo DATA_CADASTRO.");
			Date dataCompetencia = (Date)tryToConvert(m.get("DATA_COMPETENCIA"), Date.class, "Campo DATA_COMPETENCIA.");
			Date dataEmissao = (Date)tryToConvert(m.get("DATA_EMISSAO"), Date.class, "Campo DATA_EMISSAO.");
			Date dataInicioJuros = (Date)tryToConvert(m.get("DATA_INICIO_JUROS"), Date.class, "Campo DATA_INICIO_JUROS.");
			Date dataVencimento = (Date)tryToConvert(m.get("DATA_VENCIMENTO"), Date.class, "Campo DATA_VENCIMENTO.");
			Date dataVencBase = (Date)tryToConvert(m.get("DATA_VENC_BASE"), Date.class, "Campo DATA_VENC_BASE.");
			Double valorJurosDia = (Double)tryToConvert(m.get("VALOR_JUROS_DIA"), Double.class, "Campo VALOR_JUROS_DIA.");
			Double valorJurosEmb = (Double)tryToConvert(m.get("VALOR_JUROS_EMB"), Double.class, "Campo VALOR_JUROS_EMB.");
			String codigoCentroCusto = (String)tryToConvert(m.get("COD_CENTRO_CUSTO"), String.class, "Campo COD_CENTRO_CUSTO.");
			String codigoContaGer = (String)tryToConvert(m.get("COD_CONTA_GER"), String.class, "Campo COD_CONTA_GER.");
			Short naoCompoeFluxo = (Short)tryToConvert(m.get("NAO_COMPOE_FLUXO"), Short.class, "Campo NAO_COMPOE_FLUXO.");
			Short numeroParcela = (Short)tryToConvert(m.get("NUMERO_PARC_TITULO"), Short.class, "Campo NUMERO_PARC_TITULO.");
			Short numeroParcelas = (Short)tryToConvert(m.get("NUMERO_PARCELAS"), Short.class, "Campo NUMERO_PARCELAS.");
			String observacao = (String)tryToConvert(m.get("OBSERVACAO"), String.class, "Campo OBSERVACAO.");
			Short pagRec = (Short)tryToConvert(m.get("PAG_REC"), Short.class, "Campo PAG_REC.");
			Double percDescMes = (Double)tryToConvert(m.get("PERC_DESC_MES"), Double.class, "Campo PERC_DESC_MES.");
			Double percJurosMes = (Double)tryToConvert(m.get("PERC_JUROS_MES"), Double.class, "Campo PERC_JUROS_MES.");
			Short provReal = (Short)tryToConvert(m.get("PROV_REAL"), Short.class, "Campo PROV_REAL.");
			Long idTipoDoc = (Long)tryToConvert(m.get("ID_TIPO_DOC_FINANCEIRO"), Long.class, "Campo ID_TIPO_DOC_FINANCEIRO.");
			Double valor = (Double)tryToConvert(m.get("VALOR"), Double.class, "Campo VALOR.");
			Double valorMultaEmb = (Double)tryToConvert(m.get("VALOR_MULTA_EMB"), Double.class, "Campo VALOR_MULTA_EMB.");
			// The title's company comes from this column, not from the empresa argument passed to
			// onSave.
			Long idEmpresa = (Long)tryToConvert(m.get("ID_EMPRESA"), Long.class, "Campo ID_EMPRESA.");
			String cpfCnpj = (String)tryToConvert(m.get("CPF_CNPJ"), String.class, "Campo CPF_CNPJ.");
			String codigoPCContabil = (String)tryToConvert(m.get("CODIGO_PLANO_CONTA"), String.class, "Campo CODIGO_PLANO_CONTA.");


			Long idRepresentante = (Long)tryToConvert(m.get("ID_REPRESENTANTE"), Long.class, "Campo ID_REPRESENTANTE.");
			Double bcComissao = (Double)tryToConvert(m.get("BASE_CALC_COMISSAO"), Double.class, "Campo BASE_CALC_COMISSAO.");
			Double percComissao = (Double)tryToConvert(m.get("PERC_COMISSAO"), Double.class, "Campo PERC_COMISSAO.");

            Long idLancAdicDocFin = (Long)tryToConvert(m.get("ID_LANCAMENTO_ADICIONAL_DOC_FIN"), Long.class, "Campo ID_LANCAMENTO_ADICIONAL_DOC_FIN.");

			// Every lookup below runs its own query, so each row costs several database calls.
			Titulo t = new Titulo();
			t.setAntecipado(antecipado);
			// A lookup that finds nothing leaves the reference null; only some of these references
			// are checked later in validarTitulos.
			t.setCarteiraCobranca((CarteiraCobranca)find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCob));
			t.setCartCobrancaDestino((CarteiraCobranca)find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCobDest));
            t.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) find(CoreDAOFactory.getInstance().getDAOLancContAdicDocFinanceiro(), idLancAdicDocFin));
			t.setDataCadastro(dataCadastro);
			t.setDataCompetencia(dataCompetencia);
			t.setDataEmissao(dataEmissao);
			t.setDataInicioJuros(dataInicioJuros);
			t.setDataVencimento(dataVencimento);
			t.setDataVencimentoBase(dataVencBase);
			t.setEmpresa((Empresa)find(DAOFactory.getInstance().getDAOEmpresa(), idEmpresa));
			t.setNaoCompoeFluxo(naoCompoeFluxo);
			t.setNumeroParcelas(numeroParcelas);
			t.setNumParcTituloEstnota(numeroParcela);
			t.setObservacao(observacao);
			t.setPagRec(pagRec);
			t.setPercDescontoMes(percDescMes);
			t.setPercJurosMes(percJurosMes);
			t.setProvisao(provReal);
			t.setValor(valor);
			t.setValorMultaEmbutida(valorMultaEmb);
			t.setValorJurosEmbutido(valorJurosEmb);
			t.setVrJurosDia(valorJurosDia);
			t.setTipoDoc((TipoDoc)find(DAOFactory.getInstance().getDAOTipoDoc(), idTipoDoc));
			// Must come after the setters above, because getLancamentoGer copies dates, PAG_REC,
			// PROV_REAL, company, observation and value from t; called earlier, it would copy
			// nulls.
			t.setLancCtbGerencial(getLancamentoGer(codigoContaGer, codigoCentroCusto, t));
			// A CPF/CNPJ with no matching person leaves pessoa null, which validarTitulos then
			// reports.
			t.setPessoa(getPessoa(cpfCnpj));
			// Every imported title gets the same fixed person-type value, whatever the row
			// contains.
			t.setTipoPessoa((short)8);
			t.setPlanoConta(getPlanoConta(codigoPCContabil));

			// A null or zero ID_REPRESENTANTE means no commission record, and BASE_CALC_COMISSAO
			// and PERC_COMISSAO are then ignored.
			if (idRepresentante != null && idRepresentante > 0){
				// The back-reference to t links the commission row to its title, and the title
				// gets a list holding just this one entry.
				TituloRepresentante tr = new TituloRepresentante();
				tr.setPercComissao(percComissao);
				tr.setRepresentante((Representante)find(DAOFactory.getInstance().getDAORepresentante(), idRepresentante));
				tr.setTitulo(t);
				tr.setVrBCComissao(bcComissao);
				List aux = new LinkedList();
				aux.add(tr);
				t.setRepresentantes(aux);
			}

			titulos.add(t);

		}

		return titulos;
	}

	/**
	 * Thin wrapper around Service.simpleFindByPrimaryKey so that each reference lookup above fits
	 * on one line.
	 */
	private Object find(CoreBaseDAO dao, Long id) throws ExceptionService{
		return Service.simpleFindByPrimaryKey(dao,id);
	}

	/**
	 * Builds a list with exactly one management-accounting entry that mirrors the title. Cost
	 * centre and management account are looked up by their "codigo" field as a unique result.
	 */
	private List<LancamentoCtbGerencial> getLancamentoGer(String codigoContaGer, String codigoCentroCusto, Titulo t) throws ExceptionService{
		List<LancamentoCtbGerencial> aux = new ArrayList<LancamentoCtbGerencial>();
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();

		l.setCentroCusto((CentroCusto)Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codigoCentroCusto, 0));
		l.setPlanoContaGerencial((PlanoContaGerencial)Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigoContaGer, 0));

		l.setDataCadastro(t.getDataCadastro());
		l.setDataPrevista(t.getDataVencimento());
		// The comparisons with 0 check PAG_REC and PROV_REAL for null first. A row without these
		// values is reported later by validarTitulos.
		if (t.getPagRec() != null && t.getPagRec() == 0){
			l.setDebCred((short)0);
		}else{
			l.setDebCred((short)1);
		}
		l.setEmpresa(t.getEmpresa());
		// Marked as not generated, with a fixed entry type of 0 set further down.
		l.setGerado((short)0);
		l.setHistorico(t.getObservacao());
		if (t.getProvisao() != null && t.getProvisao() == 0){
			l.setProvRealizado((short)0);
		}else
			l.setProvRealizado((short)1);
		l.setProvRealizado(t.getProvisao());
		l.setTipoLancamento((short)0);
		l.setValor(t.getValor());
		aux.add(l);
		return aux;
	}

	/**
	 * Resolves the person through the Pessoa service operation "findPessoaPorCnpj", passing the
	 * raw CPF/CNPJ string under the attribute "cnpj".
	 */
	private Pessoa getPessoa(String cpfCnpj) throws ExceptionService{
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("cnpj", cpfCnpj);
		return (Pessoa)ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpj");
	}

	/**
	 * Runs every check on every title and appends one message per failure. The messages do not say
	 * which row failed, so two titles missing a due date add that message twice.
	 */
	private StringBuilder validarTitulos(List<Titulo> titulos){
		StringBuilder erros = new StringBuilder();
		for(Titulo vo : titulos){

			// The pay/receive flag and the person are checked through the same combo-box rule the
			// data-entry screens use.
			boolean retValue = TextValidation.validateComboBoxRequired(vo.getPagRec());
			if (!retValue) {
				erros.append("Informe se o título é a pagamento ou recebimento.\n");
			}

			retValue = TextValidation.validateComboBoxRequired(vo.getPessoa());
			if(!retValue) {
				erros.append("Informe a Pessoa do título.\n");
			}


			retValue = TextValidation.validateRequired(vo.getProvisao());
			if(!retValue) {
				erros.append("Informe se o título é realizado ou provisionado.\n");
			}

			retValue = vo.getDataEmissao() != null;
			if(!retValue) {
				erros.append("Informe a data de emissão.\n");
			}

			retValue = vo.getDataCompetencia() != null;
			if(!retValue) {
				erros.append("Informe a data de competência.\n");
			}

			retValue = vo.getDataVencimento() != null;
			if(!retValue) {
				erros.append("Informe a data de vencimento.\n");
			}

			// The value must be present and strictly positive; zero counts as missing.
			retValue = vo.getValor() != null && vo.getValor() > 0;
			if(!retValue) {
				erros.append("Informe o valor do Título.\n");
			}

			// The instalment number and the instalment count must both be at least 1.
			retValue = vo.getNumParcTituloEstnota() != null && vo.getNumParcTituloEstnota() > 0;
			if(!retValue) {
				erros.append("Informe o número da parcela do títutlo.");
			}

			retValue = vo.getNumeroParcelas() != null && vo.getNumeroParcelas() > 0;
			if(!retValue) {
				erros.append("Informe o número de parcelas do títutlo.\n");
			}

			retValue = TextValidation.validateRequired(vo.getTipoDoc());
			if(!retValue) {
				erros.append("Informe um Tipo de Documento Financeiro!\n");
			}

			retValue = (vo.getPessoa() != null);
			if(!retValue) {
				erros.append("Informe a pessoa.\n");
			}

			retValue = (vo.getPlanoConta() != null);
			if(!retValue) {
				erros.append("Informe o Plano de Contas!\n");
			}

			retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
			if(!retValue) {
				erros.append("Informe a Carteira de Cobrança!\n");
			}

			// Example: with a due date of 10 March, an interest start date of 10 March or earlier
			// is rejected, while 11 March passes. If either date is null, the check is skipped.
			if(vo.getDataInicioJuros() != null && vo.getDataVencimento() != null && (vo.getDataInicioJuros().equals(vo.getDataVencimento()) || vo.getDataInicioJuros().before(vo.getDataVencimento()))){
				erros.append("A Data de Início da Cobrança de Juros deve ser no mínimo um dia maior que a Data de Vencimento do Título\n");
			}

			// importarTitulos never sets the fine date, so for imported titles this check only
			// applies if Titulo supplies a value of its own.
			if(vo.getDataAplicacaoMulta() != null && vo.getDataAplicacaoMulta().before(vo.getDataVencimento())){
				erros.append("A Data de Aplicação da Multa deve ser no mínimo igual a Data de Vencimento do Título\n");
			}

			// Cost centre and management account are only required when the global management
			// options exist and have lancarCentroCusto equal to 1.
			if(StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() == 1){
				for(Object obj : vo.getLancCtbGerencial()){
					LancamentoCtbGerencial lanc = (LancamentoCtbGerencial)obj;
					if(lanc.getCentroCusto() == null){
						erros.append("Informe o Centro de Custo para o Lançamento Gerencial\n");
					}

					if(lanc.getPlanoContaGerencial() == null){
						erros.append("Informe o Plano de Contas Gerencial para o Lançamento Gerencial\n");
					}
				}
			}

		}

		return erros;
	}

	/**
	 * Finds the ledger account by its "codigo" field as a unique result; an unknown code leaves it
	 * null, which validarTitulos reports.
	 */
	private PlanoConta getPlanoConta(String codigoPCContabil) throws ExceptionService {
		return (PlanoConta)Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "codigo", codigoPCContabil, 0);
	}

    /**
     * Only titles whose document type has obrigarLancAdicionais equal to 1 get a batch; all other
     * titles are left untouched.
     */
    private void geraLancamentosContabeisTitulos(List<Titulo> titulos){
        for (Titulo t : titulos) {
            if (t.getTipoDoc() != null
                    && t.getTipoDoc().getObrigarLancAdicionais() != null
                    && t.getTipoDoc().getObrigarLancAdicionais() == 1) {
                // An existing batch is reused, but its entry list is replaced, so each processed
                // title ends up with exactly one entry in it.
                LoteContabil lote = t.getLoteAdLancamentos();
                if (lote == null) {
                    lote = new LoteContabil();
                    lote.setLancamentos(new ArrayList<Lancamento>());
                } else {
                    lote.setLancamentos(new ArrayList<Lancamento>());
                }

                lote.setDataCadastro(new Date());
                lote.setEmpresa(t.getEmpresa());
                // The batch date is the title's competence date, while the registration date is
                // the time of import.
                lote.setIndicador(0);
                lote.setDataLote(t.getDataCompetencia());
                Lancamento l = new Lancamento();
                l.setDataCadastro(new Date());
                // The title's company and its EmpresaDados must be present, because the result
                // centre is read through the batch's company.
                l.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
                // Only the first configured additional entry of the document type is used. The
                // type must therefore have at least one, or get(0) fails.
                l.setPlanoContaCred(t.getTipoDoc().getLancContAdicionais().get(0).getPcCredito());
                l.setPlanoContaDeb(t.getTipoDoc().getLancContAdicionais().get(0).getPcDebito());
                l.setGerado((short) 0);
                l.setHistorico(t.getObservacao());
                l.setValor(t.getValor());
                l.setLoteContabil(lote);
                // The entry takes the batch date, and so the title's competence date.
                l.setDataLancamento(l.getLoteContabil().getDataLote());
                List lanc = new ArrayList();
                lanc.add(l);
                lote.setLancamentos(lanc);
                // The batch is attached to the title, so it goes through the same collection save
                // in onSave.
                t.setLoteAdLancamentos(lote);
            }
        }
    }

}
