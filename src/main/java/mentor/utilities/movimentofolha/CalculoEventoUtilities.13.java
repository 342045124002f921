package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;

public class CalculoEventoUtilities {

	private final static Integer LANC_MOV_MANUTAL = 0;

	/**
	 * Sums the 13th-salary IRRF, IRRF base and INSS of every movement given, so
	 * calcularValorIrrfComplementoDecimoTerceiro can charge only the difference. An empty list
	 * stores zeros. This must run before that method, which unboxes these keys.
	 */
	private static void calcularValorIrrfDescontar(List movimentos, HashMap h) {
		Double vlrIrrfAnterior = 0d;
		Double bcIrrfAnterior = 0d;
		Double vlrInssAnterior = 0d;

		for (Object obj : movimentos) {
			MovimentoFolha mov = (MovimentoFolha) obj;

			// dados da competencia anterior
			vlrIrrfAnterior = vlrIrrfAnterior + mov.getVrIrrf13Sal();
			bcIrrfAnterior = bcIrrfAnterior + mov.getBcIrrf13Sal();
			vlrInssAnterior = vlrInssAnterior + mov.getVrInss13Sal();
		}

		h.put("VR_IRRF_ANTERIOR", vlrIrrfAnterior);
		h.put("BC_IRRF_ANTERIOR", bcIrrfAnterior);
		h.put("VR_INSS_ANTERIOR", vlrInssAnterior);
	}

	private static void calcularBaseIrrfComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h) {
		Double bcIrrfProvento = 0d;
		Double bcIrrfDesconto = 0d;
		for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {

			if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
					&& item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
				bcIrrfProvento = bcIrrfProvento + item.getValor();
			} else if ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
					&& item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
				bcIrrfDesconto = bcIrrfDesconto + item.getValor();
			}
		}

		// Only events with IRRF incidence 1 count: tipoEvento 0 adds to the base and tipoEvento 1
		// subtracts from it. Example: 5000 - 200 - 400 INSS = 4400.
		h.put("BC_IRRF_ATUAL", bcIrrfProvento - bcIrrfDesconto - vo.getVrInss13Sal());

	}

	private static void calcularValorIrrfComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
		// Needs BC_IRRF_ATUAL and BC_IRRF_ANTERIOR already in h. Example: 4400 + 1000 - 2
		// dependents * 200 = 5000.
		Double bcIrrf13Sal = (Double) h.get("BC_IRRF_ATUAL") + (Double) h.get("BC_IRRF_ANTERIOR") - (vo.getNrDepIrrf() * tabelaIrrf.getVrDeducaoPorDependente());

		Double vrIrrf13FolhaAnterior = (Double) h.get("VR_IRRF_ANTERIOR");

		Double vrDeducao = 0d;
		Double aliquotaIrrf = 0d;
		Double valorIrrf = 0d;

		if (bcIrrf13Sal > 0) {
			// Encontrar os dados da tabela IRRF, conforme base de cálculo IRRF
			for (Object o : tabelaIrrf.getItensTabela()) {
				ItemTabelaIRRF i = (ItemTabelaIRRF) o;
				// The first item whose upper limit exceeds the base wins, so the order of
				// getItensTabela decides the bracket.
				if (i.getValorAte() > bcIrrf13Sal) {
					vrDeducao = i.getVrDeducao().doubleValue();
					aliquotaIrrf = i.getAliquota().doubleValue();
					break;
				}
			}
			// Reached when no limit exceeded the base or the matched bracket has a zero rate. The
			// rate and deduction then come from the item returned by findItemTabelaMenorIndice.
			if (aliquotaIrrf.equals(0d)) {
				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("tabelaIRRF", tabelaIrrf);
				ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMenorIndice");
				aliquotaIrrf = item.getAliquota().doubleValue();
				vrDeducao = item.getVrDeducao().doubleValue();
			}

		}

		vo.setAliqIrrf13Sal(aliquotaIrrf);
		// The base is stored even when it is zero or negative. In that case the rate and deduction
		// stay 0.
		vo.setBcIrrf13Sal(bcIrrf13Sal);

		// Example: 5000 * 27.5 / 100 - 900 = 475.
		valorIrrf = ((bcIrrf13Sal * aliquotaIrrf) / 100) - vrDeducao - 0d;

		// Subtracts the IRRF already withheld in earlier movements, so only the complement is
		// charged. Example: 475 - 300 = 175.
		valorIrrf = valorIrrf - vrIrrf13FolhaAnterior;

		// A negative complement is stored as 0, never as a refund.
		if (valorIrrf >= 0) {
			vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
		} else {
			valorIrrf = 0d;
			vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
		}
	}

	/**
	 * Handles hour totals first, then day totals. For each one it recalculates the existing item
	 * of the configured TipoCalculoEvento, or creates and adds one when none exists. A null map
	 * changes nothing.
	 */
	private static void buscarDadosAtestados(MovimentoFolha vo) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("movimentoFolha", vo);
		request.setAttribute("atestadoDia", StaticObjects.getEmpresaRh().getTipoCalculoAtestado());
		request.setAttribute("atestadoHora", StaticObjects.getEmpresaRh().getTpAtestadoHoras());
		HashMap hashAtestado = (HashMap) ServiceFactory.getServiceLancamentoAtestado().execute(request, "findBuscarLancamentoAtestado");
		if (hashAtestado != null) {
			Double totalHoras = (Double) hashAtestado.get("TOTAL_HORAS_ATESTADO");
			Double totalDias = (Double) hashAtestado.get("TOTAL_DIA_ATESTADO");
			TipoCalculoEvento tp = null;
			boolean achou = false;
			if (totalHoras > 0) {
				tp = StaticObjects.getEmpresaRh().getTpAtestadoHoras();
				for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
						item.setReferencia(totalHoras);
						vo.setHorasAtestado(totalHoras);
						Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(),
								item);
						item.setValor(valor);
						achou = true;
						break;
					}
				}
				if (!achou) {
					EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tp);
					// The reference passed here is replaced by totalHoras on the next lines.
					ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0d, vo.getDiasAtestado(), LANC_MOV_MANUTAL.intValue());
					item.setInformarReferencia((short) 1);
					item.setReferencia(totalHoras);
					// The total is written to vo before calcularEvento, the same order used when
					// the item already exists.
					vo.setHorasAtestado(totalHoras);
					Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
					item.setValor(valor);
					vo.getItensMovimentoFolha().add(item);
				}
			}
			if (totalDias > 0) {
				tp = StaticObjects.getEmpresaRh().getTipoCalculoAtestado();
				// Reset so a match in the hours search does not suppress the days search.
				achou = false;
				for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
						item.setReferencia(totalDias);
						vo.setDiasAtestado(totalDias);
						Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(),
								item);
						item.setValor(valor);
						achou = true;
						break;
					}
				}
				if (!achou) {
					EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tp);
					ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0d, vo.getDiasAtestado(), LANC_MOV_MANUTAL.intValue());
					item.setInformarReferencia((short) 1);
					item.setReferencia(totalDias);
					vo.setDiasAtestado(totalDias);
					Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
					item.setValor(valor);
					vo.getItensMovimentoFolha().add(item);
				}
			}

		}
	}

	/**
	 * Returns false and leaves the counts untouched when admission precedes the period start.
	 * Otherwise it counts from the admission date to the period end.
	 */
	private static boolean verificarMesAdmissao(MovimentoFolha vo) throws ExceptionService {
		if (vo.getColaborador().getDataAdmissao().before(vo.getAberturaPeriodo().getDataInicio())) {
			return false;
		}

		HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getColaborador().getDataAdmissao(), vo.getAberturaPeriodo().getDataFinal(),
				StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());

		Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
		Double diasUteis = (Double) hash.get("DIAS_UTEIS");
		Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

		// Salary type "1" keeps day counts. Other types store hours instead, e.g. 10 useful days *
		// 8 = 80.
		if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
			vo.setDiasTrabalhados(diasUteis);
			vo.setDiasFolgas(diasFolgas);
			vo.setDiasFeriados(diasFeriados);
			verificarTotalizadoresDias(vo);
		} else {
			vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
		}
		return true;
	}

	/**
	 * Removes at most one worked day, so a total of 31 becomes 30 and 32 becomes 31. Called only
	 * for salary type "1".
	 */
	private static void verificarTotalizadoresDias(MovimentoFolha vo) {
		if (vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados() > 30) {
			vo.setDiasTrabalhados(vo.getDiasTrabalhados() - 1);
		}
	}

	/**
	 * Working days from admission to the period end, minus the useful days, rest days and holidays
	 * that fall in vacation, leave and maternity ranges held on vo.
	 */
	private static void calcularDiasTrabalhadosAdmissao(MovimentoFolha vo) throws ExceptionService {

		TipoCalculo tipoCalculo = vo.getAberturaPeriodo().getTipoCalculo();
		EmpresaRh empresaRh = StaticObjects.getEmpresaRh();

		// The results of these service calls are not read. Only vo is passed, and the ranges are
		// read from vo afterwards, so these calls stay before the date checks.
		CoreServiceFactory.getServiceFeriasColaborador().execute(
				CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", vo.getColaborador().getDataAdmissao())
						.setAttribute("MOVIMENTO_FOLHA", vo)
						.setAttribute("DATA_FINAL_ABERTURA", vo.getAberturaPeriodo().getDataFinal())
						.setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha())
						.setAttribute("EMPRESA_RH", empresaRh),
				"findDiasTrabalhadoFerias");

		// Afastamento Maternidade
		if (!tipoCalculo.getTipoFolha().equals((short) 4) && !vo.getStatusFolha().getCodigo().equals((short) 13)
				&& !vo.getStatusFolha().getCodigo().equals((short) 14)) {
			// Skipped for folha type 4 and status codes 13 and 14.
			CoreServiceFactory.getServiceAfastamentoColaborador().execute(
					CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
							.setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
							.setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()),
					"findDiasAfastamentosMaternidade");
		}

		// Afastamentos Normais
		CoreServiceFactory.getServiceAfastamentoColaborador().execute(
				CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
						.setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
						.setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()),
				"findDiasAfastados");

		Double folgasFerias = 0d;
		Double feriadosFerias = 0d;
		Double uteisFerias = 0d;

		Double folgasAfastamento = 0d;
		Double feriadosAfastamento = 0d;
		Double uteisAfastamento = 0d;

		Double folgasSegundoAfastamento = 0d;
		Double feriadosSegundoAfastamento = 0d;
		Double uteisSegundoAfastamento = 0d;

		Double folgasSegundaFerias = 0d;
		Double feriadoSegundaFerias = 0d;
		Double uteisSegundaFerias = 0d;

		Double folgasMaternidade = 0d;
		Double feriadosMaternidade = 0d;
		Double uteisMaternidade = 0d;

		Double folgasMes = 0d;
		Double feriadosMes = 0d;
		Double uteisMes = 0d;

		// A range counts only when both ends are set; otherwise its counts stay 0.
		if (vo.getDataInicialFerias() != null && vo.getDataFinalFerias() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(),
					vo.getColaborador().toString());
			folgasFerias = (Double) hash.get("DIAS_FOLGA");
			uteisFerias = (Double) hash.get("DIAS_UTEIS");
			feriadosFerias = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialSegundaFerias() != null && vo.getDataFinalSegundaFerias() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasSegundaFerias = (Double) hash.get("DIAS_FOLGA");
			uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
			feriadoSegundaFerias = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialAfastamento() != null && vo.getDataFinalAfastamento() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasAfastamento = (Double) hash.get("DIAS_FOLGA");
			uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
			feriadosAfastamento = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialSegundoAfastamento() != null && vo.getDataFinalSegundoAfastamento() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasSegundoAfastamento = (Double) hash.get("DIAS_FOLGA");
			uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
			feriadosSegundoAfastamento = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialMaternidade() != null && vo.getDataFinalMaternidade() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa()
					.getIdentificador(), vo.getColaborador().toString());
			folgasMaternidade = (Double) hash.get("DIAS_FOLGA");
			uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
			feriadosMaternidade = (Double) hash.get("DIAS_FERIADOS");
		}

		// The admission date is taken from the collaborator reloaded by identificador, not from
		// the instance on vo.
		Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOColaborador(), "identificador", vo.getColaborador().getIdentificador(), 0);
		HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(c.getDataAdmissao(), vo.getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa()
				.getIdentificador(), vo.getColaborador().toString());
		folgasMes = (Double) hash.get("DIAS_FOLGA");
		uteisMes = (Double) hash.get("DIAS_UTEIS");
		feriadosMes = (Double) hash.get("DIAS_FERIADOS");

		// Example: 20 useful days since admission - 5 in vacation - 3 in leave = 12.
		Double diasFolgas = folgasMes - (folgasFerias + folgasAfastamento + folgasMaternidade + folgasSegundaFerias + folgasSegundoAfastamento);
		Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento);
		Double diasFeriados = feriadosMes - (feriadosFerias + feriadosMaternidade + feriadosAfastamento + feriadoSegundaFerias + feriadosSegundoAfastamento);

		if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
			vo.setDiasTrabalhados(diasUteis);
			vo.setDiasFolgas(diasFolgas);
			vo.setDiasFeriados(diasFeriados);
			verificarTotalizadoresDias(vo);
		} else {
			vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
		}

	}

	/**
	 * Recalculates only events flagged to use tax discount in their formula and not given a fixed
	 * value (informarValor 0). Each uses the collaborator's own event list.
	 */
	private static void getCalcularEventosComDeducaoImposto(MovimentoFolha vo) throws ExceptionService {
		for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
			System.err.println(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
			if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getUtilizarDescontoImpostoFormula().equals((short) 1) && i.getInformarValor().equals((short) 0)) {
				Double valor = calcularEvento(vo.getColaborador(), i.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), i);
				i.setValor(valor);
			}
		}
	}

	private static String getInss(MovimentoFolha vo) {
		// Double.toString gives the shortest form, e.g. 123.4 rather than "123.40".
		Double valor = ContatoFormatUtil.arrredondarNumero(vo.getVrInssSalario() + vo.getVrInssFerias(), 2);
		return valor.toString();
	}

	private static String getIrrf(MovimentoFolha vo) {
		Double valor = ContatoFormatUtil.arrredondarNumero(vo.getVrIrrfSalario() + vo.getVrIrrfFerias(), 2);
		return valor.toString();
	}

	/**
	 * Recalculates the FGTS complement and discount items, creating and adding each one when it is
	 * missing. Both calculations pass 2 where the other calculations here pass LANC_MOV_MANUTAL.
	 */
	private static void getLancamentosEventosFGTS(MovimentoFolha mov) throws ExceptionService {
		TipoCalculoEvento tpPagamentoFgts = StaticObjects.getEmpresaRh().getComplementoFgts();
		TipoCalculoEvento descontoFgts = StaticObjects.getEmpresaRh().getDescontoFgts();
		boolean achou = false;
		for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpPagamentoFgts)) {
				Double valor = calcularEvento(mov.getColaborador(), tpPagamentoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
				item.setValor(valor);
				achou = true;
				break;
			}
		}
		if (!achou) {
			EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(tpPagamentoFgts, mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo()
					.getDataFinal());
			ItemMovimentoFolha item = createItemMovimentoFolhaSalario13o(evt, 0d, 0d, (short) 0);
			Double valor = calcularEvento(mov.getColaborador(), tpPagamentoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
			item.setValor(valor);
			mov.getItensMovimentoFolha().add(item);
			// A new item gets its movement reference here; an item found in the list keeps its
			// own.
			item.setMovimentoFolha(mov);
		}
		// Reset so the discount search runs regardless of the complement result.
		achou = false;
		for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(descontoFgts)) {
				Double valor = calcularEvento(mov.getColaborador(), descontoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
				item.setValor(valor);
				achou = true;
				break;
			}
		}
		if (!achou) {
			EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(descontoFgts, mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo()
					.getDataFinal());
			ItemMovimentoFolha item = createItemMovimentoFolhaSalario13o(evt, 0d, 0d, (short) 0);
			Double valor = calcularEvento(mov.getColaborador(), descontoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
			item.setValor(valor);
			mov.getItensMovimentoFolha().add(item);
			item.setMovimentoFolha(mov);
		}
	}

}
