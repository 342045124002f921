package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import org.nfunk.jep.JEP;

public class CalculoEventoUtilities {

	public static Double calcularReferenciaFerias(Colaborador c, Evento e, Integer tipo, List eventos, FeriasColaborador ferias) throws ExceptionService {
		Date periodoInicial = ferias.getPeriodoAqFeriasColab().getDataInicial();
		Date periodoFinal = ferias.getPeriodoAqFeriasColab().getDataFinal();
		JEP myParser = new JEP();
		// A null or empty reference formula gives 0.
		if (e.getReferencia() != null && !e.getReferencia().isEmpty()) {
			List tokens = ToolString.getReplaceTokens(e.getReferencia());
			String formulaFinal = e.getReferencia();
			for (Object o : tokens) {
				StringToken s = (StringToken) o;
				if (s.getChave().equalsIgnoreCase("maior_salario")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 0, null));
				} else if (s.getChave().equalsIgnoreCase("dias_gozo_ferias")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 1, null));
				} else if (s.getChave().equalsIgnoreCase("dias_abono_pecuniario_ferias")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 2, null));
				} else if (s.getChave().equalsIgnoreCase("numero_avos")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 3, null));
				} else if (tipo == 0) {
					Evento ev = findEventoFormula(s.getChave());
					if (ev != null) {
						// The reference is wrapped in parentheses before the @ markers are
						// cleared, so the referenced value is parsed as one operand.
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalarioFerias(c, ev, tipo, eventos, ferias);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				} else {
					EventoColaborador aux = findEventoColaborador(s.getChave(), eventos);
					if (aux != null) {
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalarioFerias(ferias.getPeriodoAqFeriasColab().getColaborador(),
								aux.getTipoCalculoEvento().getEvento(), 1, ferias.getPeriodoAqFeriasColab().getColaborador().getEventos(), ferias);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				}
				// Every token becomes a JEP variable, so each value set above must parse as a
				// number. Tokens that are not resolved are set to 0.0.
				myParser.addVariable(s.getChave(), new Double(s.getValor()));
			}
			myParser.parseExpression(clearArrobas(formulaFinal));
			Double valor = myParser.getValue();
			return valor * 1D;
		} else {
			return 0D;
		}
	}

	public static Double calcularEventoSalario13(Colaborador c, Evento e, Integer tipo, List eventos, Salario13oColaborador sal13) throws ExceptionService {
		JEP myParser = new JEP();
		if (e.getFormula() != null && !e.getFormula().isEmpty()) {
			List tokens = ToolString.getReplaceTokens(e.getFormula());
			String formulaFinal = e.getFormula();
			// Referenced events are evaluated by recursion, so formulas must not reference each
			// other in a cycle.
			for (Object o : tokens) {
				StringToken s = (StringToken) o;
				if (s.getChave().equalsIgnoreCase("maior_salario")) {
					s.setValor(sal13.getValorMaiorSalario().toString());
				} else if (s.getChave().equalsIgnoreCase("numero_avos")) {
					s.setValor(sal13.getNrAvos().toString());
				} else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
					s.setValor(getSalarioNominal(c, sal13.getDataPagamento()));
				} else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
					s.setValor(sal13.getNrAvos().toString());
				} else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
					s.setValor(getValorMedia13(sal13));
				} else {

					EventoColaborador aux = findEventoColaborador(s.getChave(), sal13.getColaborador().getEventos());
					if (aux != null) {
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalario13(sal13.getColaborador(), aux.getTipoCalculoEvento().getEvento(), 1, sal13.getColaborador().getEventos(), sal13);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				}
				myParser.addVariable(s.getChave(), new Double(s.getValor()));
			}
			myParser.parseExpression(clearArrobas(formulaFinal));
			Double valor = myParser.getValue();
			return valor * 1D;
		} else {
			return 0D;
		}
	}

	public static Double calculoEventoDesconto13(Integer ano, Colaborador colaborador) throws ExceptionService {
		HashMap h = new HashMap();
		h.put("ano", ano);
		h.put("colaborador", colaborador);
		Double valor = (Double) ServiceFactory.getEventoService().execute(CoreRequestContext.newInstance().setAttribute("hash", h), "findValorAdiantamento13");
		return valor;
	}

	private static void getMovimentoArrendondamentoMesSeguinte(List itemMovimentos, MovimentoFolha vo) throws ExceptionService {
		Double valorSalario = 0D;
		// Runs only when the divisor factor is positive and both the movement and the period's
		// calculation type ask for rounding into the next month.
		if (StaticObjects.getEmpresaRh().getFatorDivisor() > 0D && vo.getArredondamentoMesSeguinte().equals((short) 1)
				&& vo.getAberturaPeriodo().getTipoCalculo().getGerarArrendondamento().equals((short) 1)) {
			valorSalario = getSalarioLiquido(itemMovimentos);
			// A negative net gets no complement. The rounding item is reset to 0.
			if (valorSalario < 0D) {
				atualizarValorItem(vo, 0D);
				return;
			}
			// Complement needed to reach the next multiple of the company's divisor factor
			Double vlr = valorSalario % StaticObjects.getEmpresaRh().getFatorDivisor();
			vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
			vlr = StaticObjects.getEmpresaRh().getFatorDivisor() - vlr;
			vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
			// When the net pay is already a multiple of the factor, the remainder is 0 and the
			// complement equals the factor itself, so this test turns that case into a zero item.
			// Example: factor 10 and net 1234.56 give remainder 4.56 and complement 5.44, which
			// brings the net to 1240.00.
			if (vlr > 0D && !StaticObjects.getEmpresaRh().getFatorDivisor().equals(vlr)) {
				atualizarValorItem(vo, vlr);
			} else {
				atualizarValorItem(vo, 0D);
			}
		}
	}

	private static PreEventoColaborador createPreEvento(MovimentoFolha vo, double vlr1, EventoColaborador eventoC, ItemMovimentoFolha itemMovimentoOrigem) {
		PreEventoColaborador preEvento = new PreEventoColaborador();
		preEvento.setEventoColaborador(eventoC);
		preEvento.setItemOrigem(itemMovimentoOrigem);
		preEvento.setValor(vlr1);
		return preEvento;
	}

	private static EventoColaborador createEventoColaboradorEventoArred(MovimentoFolha vo) {
		EventoColaborador eventoC = new EventoColaborador();
		eventoC.setColaborador(vo.getColaborador());
		eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
		eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
		eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred());
		// Occurrence type 2 ties the event to the period's start and end dates.
		eventoC.setTipoOcorrencia((short) 2);
		eventoC.setValor(0D);
		return eventoC;
	}

	private static Double getSalarioLiquido(List itensMovimentos) {
		Double vrProventos = 0D;
		Double vrDescontos = 0D;
		Double vrFgts = 0D;
		Double vrIrrf = 0D;
		Double vrInss = 0D;
		for (Object o : itensMovimentos) {
			ItemMovimentoFolha i = (ItemMovimentoFolha) o;
			// Only items with eSocial rubric code "1" or "2" count, and the rounding item itself
			// is skipped, so recomputing does not stack the previous rounding on top of the new
			// one.
			if ((i.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")
					|| i.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2"))
					&& !i.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred())) {
				if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
					vrProventos = vrProventos + i.getValor();
				} else {
					vrDescontos = vrDescontos + i.getValor();
				}

				// These totals come from the item's movement and are overwritten on each pass, so
				// the values from the last matching item are the ones used. With no matching item
				// they stay 0.
				vrFgts = i.getMovimentoFolha().getVrFgts13Sal() + i.getMovimentoFolha().getVrFgtsFerias() + i.getMovimentoFolha().getVrFgtsSalario();
				vrInss = i.getMovimentoFolha().getVrInss13Sal() + i.getMovimentoFolha().getVrInssFerias() + i.getMovimentoFolha().getVrInssSalario();
				vrIrrf = i.getMovimentoFolha().getVrIrrf13Sal() + i.getMovimentoFolha().getVrIrrfFerias() + i.getMovimentoFolha().getVrIrrfSalario();
			}

		}
		vrProventos = ContatoFormatUtil.arrredondarNumero(vrProventos, 2);
		vrDescontos = ContatoFormatUtil.arrredondarNumero(vrDescontos, 2);
		vrInss = ContatoFormatUtil.arrredondarNumero(vrInss, 2);
		vrIrrf = ContatoFormatUtil.arrredondarNumero(vrIrrf, 2);
		// Net is proventos minus descontos minus INSS minus IRRF, each rounded to 2 places first.
		// An empty list gives 0.
		return ContatoFormatUtil.arrredondarNumero(vrProventos - vrDescontos - vrInss - vrIrrf, 2);

	}

	public static ItemMovimentoFolha createItemMovimentoFolhaArredondamento(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Short infomarValor)
			throws ExceptionService {
		ItemMovimentoFolha i = new ItemMovimentoFolha();
		i.setMovimentoFolha(vo);
		// The value is stored rounded to 2 decimal places.
		valorItem = ContatoFormatUtil.arrredondarNumero(valorItem, 2);
		i.setValor(valorItem);
		i.setReferencia(referencia);
		i.setInformarValor(infomarValor);
		i.setEventoColaborador(e);
		return i;
	}

	private static void getMovimentoArredondamentoMesAnterior(MovimentoFolha vo) throws ExceptionService {

		if (StaticObjects.getEmpresaRh().getGerarArredondamento() != null
				&& StaticObjects.getEmpresaRh().getGerarArredondamento().equals((short) 1)
				&& vo.getAberturaPeriodo().getTipoCalculo().getGerarArrendondamento().equals((short) 1)) {

			PreEventoColaborador pre = new PreEventoColaborador();
			System.err.println(vo.getColaborador().toString());
			boolean achou = false;
			// Only a new movement (no identifier yet) picks up the value left by the previous
			// month.
			if (vo.getIdentificador() == null) {
				pre = (PreEventoColaborador) ServiceFactory.getAberturaPeriodoService().execute(criaRequestMovimentoFolha(vo), "findPreEventoColaborador");
				if (pre != null) {
					for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
						if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior())) {
							item.setValor(pre.getItemOrigem().getValor());
							achou = true;
							break;
						}
					}
					// A new item is linked both ways to the pre-event: the item points to it as
					// its generator, and the pre-event points to the item as its destination.
					if (!achou) {
						EventoColaborador e = createEventoColaboradorMesAnterior(vo);
						ItemMovimentoFolha itemMovDestino = createItemMovimentoFolhaArredondamento(vo, e, pre.getItemOrigem().getValor(), 0D, (short) 1);
						itemMovDestino.setPreEventoGer(pre);
						pre.setItemDestino(itemMovDestino);
						vo.getItensMovimentoFolha().add(itemMovDestino);
					}
				}
			}
		}
	}

	private static CoreRequestContext criaRequestMovimentoFolha(MovimentoFolha vo) {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("movimentoFolha", vo);
		return r;
	}

	private static EventoColaborador createEventoColaboradorMesAnterior(MovimentoFolha vo) {
		EventoColaborador eventoC = new EventoColaborador();
		eventoC.setColaborador(vo.getColaborador());
		eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
		eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
		eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior());
		eventoC.setTipoOcorrencia((short) 2);
		eventoC.setValor(0D);
		return eventoC;
	}

	private static void atualizarValorItem(MovimentoFolha vo, Double vlr) throws ExceptionService {
		boolean achou = false;
		for (Object obj : vo.getItensMovimentoFolha()) {
			ItemMovimentoFolha itemM = (ItemMovimentoFolha) obj;
			// Only the first rounding item is updated. Its pre-event is created on first use so
			// the value can be carried into the next month.
			if (itemM.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred())) {
				itemM.setValor(vlr);
				if (itemM.getPreEventoOri() != null) {
					itemM.getPreEventoOri().setValor(vlr);
				} else {
					PreEventoColaborador preEvento = createPreEvento(vo, vlr, itemM.getEventoColaborador(), itemM);
					itemM.setPreEventoOri(preEvento);
				}
				achou = true;
				return;
			}
		}
		// With no rounding item in the movement, a new one is appended together with its
		// pre-event.
		if (!achou) {
			EventoColaborador eventoColaborador = createEventoColaboradorEventoArred(vo);
			ItemMovimentoFolha itemMovOrigemArred = createItemMovimentoFolhaArredondamento(vo, eventoColaborador, vlr, 0D, (short) 1);
			PreEventoColaborador preEvento = createPreEvento(vo, vlr, itemMovOrigemArred.getEventoColaborador(), itemMovOrigemArred);
			itemMovOrigemArred.setPreEventoOri(preEvento);

			vo.getItensMovimentoFolha().add(itemMovOrigemArred);
		}
	}

	private static boolean verificarEventoColaboradorPorPeriodo(EventoColaborador event, MovimentoFolha vo, List<ItemMovimentoFolha> eventos) throws ExceptionService {
		if (vo != null) {
			if (!event.getTipoCalculoEvento().getTipoCalculo().equals(vo.getAberturaPeriodo().getTipoCalculo())) {
				return false;
			}
			// A null active flag counts as inactive.
			if (event.getAtivo() == null || event.getAtivo().equals((short) 0)) {
				return false;
			}

			if (vo.getItensMovimentoFolha() != null && !vo.getItensMovimentoFolha().isEmpty()) {
				for (Object obj : vo.getItensMovimentoFolha()) {
					ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
					// Side effect: an item that already exists for this calculation type is
					// recalculated in place, unless its value was typed in (informarValor 1).
					// False is returned so no duplicate item is created.
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(event.getTipoCalculoEvento())) {
						if (item.getInformarValor().equals((short) 0)) {
							item.setValor(calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, 0, vo.getColaborador().getEventos(),
									item));
						}
						return false;
					}
				}
			}
		}
		// Type 1 occurs once a year, in the month stored on the event.
		if (event.getTipoOcorrencia().equals((short) 1)) {
			Integer mesAbertura = buscarMesAbertura(vo.getAberturaPeriodo());
			if (mesAbertura.equals(event.getMes().intValue())) {
				return getContemEventos(eventos, event);
			}
			return false;
		} else if (event.getTipoOcorrencia().equals((short) 2)) {
			// A null company setting for salary advance, previous-month rounding, maternity or
			// negative-salary discount makes this whole test false, so no type 2 event passes. A
			// null hours-absence or hours-certificate setting does not block.
			if ((StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario() != null && !StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior() != null && !StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoMaternidade() != null && !StaticObjects.getEmpresaRh().getTipoCalculoMaternidade().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTpAtestadoHoras() == null || !StaticObjects.getEmpresaRh().getTpAtestadoHoras().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTpFaltaHoras() == null || !StaticObjects.getEmpresaRh().getTpFaltaHoras().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg() != null && !StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg().equals(event.getTipoCalculoEvento()))) {
				return verificarIntervaloDeDatas(event, vo) && getContemEventos(eventos, event);
			} else {
				return false;
			}
		} else {
			// Any other occurrence type is always generated.
			return true;
		}
	}

	private static Integer buscarMesAbertura(AberturaPeriodo aberturaPeriodo) {
		GregorianCalendar gr = new GregorianCalendar();
		gr.setTime(aberturaPeriodo.getDataInicio());
		// Calendar months start at 0, so this gives 1 to 12, the same scale as the event's month.
		return gr.get(GregorianCalendar.MONTH) + 1;
	}

	private static boolean verificarIntervaloDeDatas(EventoColaborador event, MovimentoFolha vo) {
		// An event with no end date always matches, even if it starts after the period.
		if (event.getDataFinal() == null) {
			return true;
		}
		Integer dataInicialAbertura = new Integer(DateUtil.dateToStr(vo.getAberturaPeriodo().getDataInicio(), "yyyyMMdd"));
		Integer dataInicialEvento = new Integer(DateUtil.dateToStr(event.getDataInicial(), "yyyyMMdd"));
		Integer dataFinalAbertura = new Integer(DateUtil.dateToStr(vo.getAberturaPeriodo().getDataFinal(), "yyyyMMdd"));
		Integer dataFinalEvento = new Integer(DateUtil.dateToStr(event.getDataFinal(), "yyyyMMdd"));
		// The event must lie inside the period or cover all of it. A partial overlap returns
		// false. Dates are compared as yyyyMMdd integers, so the time of day is ignored.
		if ((dataInicialEvento >= dataInicialAbertura && dataFinalEvento <= dataFinalAbertura) ||
				(dataInicialEvento <= dataInicialAbertura && dataFinalEvento >= dataFinalAbertura)) {
			return true;
		}
		return false;
	}

	private static ItemMovimentoFolha criarEventoFolha(EventoColaborador eventoColaborador, MovimentoFolha vo) throws ExceptionService {
		Double valor = 0D;
		Double referencia = 0D;
		int informarValor = 0;
		ItemMovimentoFolha item = null;
		// With no typed reference, a positive fixed value wins over the formula. Otherwise the
		// value is computed from the event.
		if (eventoColaborador.getInformarReferencia().equals((short) 0)) {

			if (eventoColaborador.getValor() != null && eventoColaborador.getValor() > 0D) {
				valor = eventoColaborador.getValor();
			} else {
				valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), null);
			}

			referencia = calcularReferencia(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos());
			item = createItemMovimentoFolha(vo, eventoColaborador, valor, referencia, informarValor);
		} else {
			// The item is created with the typed reference before the value is computed, and it is
			// passed to calcularEvento.
			item = createItemMovimentoFolha(vo, eventoColaborador, valor, eventoColaborador.getReferencia(), informarValor);
			item.setInformarReferencia((short) 1);
			valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), item);
			item.setValor(valor);
		}
		item.setGeraFeriDecRec((short) 0);
		return item;
	}

	public static void deleteLancamentosZerados(MovimentoFolha vo) {
		List listaLancamentos = new ArrayList();
		for (Object obj : vo.getItensMovimentoFolha()) {
			ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
			// Items with a zero, negative or null value are dropped unless verificarEventoFixo
			// keeps them for the period's end date. The movement gets a new list.
			if ((item.getValor() != null && item.getValor() > 0D) || verificarEventoFixo(item.getEventoColaborador(), vo.getAberturaPeriodo().getDataFinal())) {
				listaLancamentos.add(item);
			}
		}
		vo.setItensMovimentoFolha(listaLancamentos);
	}

}
