package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Static helpers that fill a payroll movement from calculated events; this part builds it from the
 * employee's complementary salary periods.
 */
public class CalculoEventoUtilities {

	/*
	 * Sums the complementary salary periods of the employee and creates one
	 * movement item per calculation type with the complementary amounts.
	 */
	private static void processarFolhaComplementarIndividual(final MovimentoFolha vo) throws ExceptionService {
		AberturaPeriodo ab = vo.getAberturaPeriodo();

		// The dependant count is set before the early return, so it is kept even when no
		// complementary period is found.
		vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
		Double vlrTotalEventos = 0.0;
		Date dataPagamento = ab.getDataPagamento();
		Colaborador c = vo.getColaborador();
		List itensLancamentos = new ArrayList();

		PagamentoFolhaCompColaborador pagFolhaComp = null;
		Double valorInss = 0.0;
		Double valorInssDec = 0.0;
		Double valorIrrf = 0.0;
		Double valorIrrfDec = 0.0;
		Double valorFgts = 0.0;
		Double baseInss = 0.0;
		Double baseFgts = 0.0;
		Double baseInssDec = 0.0;
		Double baseIrrf = 0.0;
		Double baseIrrfDec = 0.0;

		List itens = (List) CoreServiceFactory.getServiceComplementoSalario().
				execute(
						CoreRequestContext
								.newInstance()
								.setAttribute("colaborador", c)
								.setAttribute("dataPagamento", dataPagamento),
						"integrarComplementoSalario");

		// With no periods returned, the method leaves the movement's items, totals and finalized
		// flag untouched.
		if ((itens != null) && (!itens.isEmpty())) {
			for (Object obj : itens) {
				FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) obj;
				// Only the last period's complementary payment is kept on the movement.
				pagFolhaComp = folhaComp.getPagamentoComplementar();
				// Each amount is rounded to two places before it is added, and the running sum is
				// rounded again, so binary drift does not build up: 0.1 + 0.2 gives
				// 0.30000000000000004, which stores as 0.3.
				valorInss = valorInss	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInss(), 2);
				valorInss = ContatoFormatUtil.arrredondarNumero(valorInss, 2);
				valorFgts = valorFgts	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrFgts(), 2);
				valorFgts = ContatoFormatUtil.arrredondarNumero(valorFgts, 2);

				valorInssDec = valorInssDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInssDec(), 2);
				valorInssDec = ContatoFormatUtil.arrredondarNumero(valorInssDec, 2);

				valorIrrf = valorIrrf	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrf(), 2);
				valorIrrf = ContatoFormatUtil.arrredondarNumero(valorIrrf, 2);

				valorIrrfDec = valorIrrfDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrfDec(), 2);
				valorIrrfDec = ContatoFormatUtil.arrredondarNumero(valorIrrfDec, 2);

				baseInss = baseInss	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInss(), 2);
				baseInss = ContatoFormatUtil.arrredondarNumero(baseInss, 2);

				baseFgts = baseFgts	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseFgts(), 2);
				baseFgts = ContatoFormatUtil.arrredondarNumero(baseFgts, 2);

				baseInssDec = baseInssDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInssDec(), 2);
				baseInssDec = ContatoFormatUtil.arrredondarNumero(baseInssDec, 2);

				baseIrrf = baseIrrf	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrf(), 2);
				baseIrrf = ContatoFormatUtil.arrredondarNumero(baseIrrf, 2);

				baseIrrfDec = baseIrrfDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrfDec(), 2);
				baseIrrfDec = ContatoFormatUtil.arrredondarNumero(baseIrrfDec, 2);

				for (FolhaComplementarPeriodoItem it : folhaComp.getFolhaComplementarPeriodoItem()) {
					// Skips complements that are zero, negative or NaN.
					if (!(it.getValorComplemento() > 0.0))
						continue;
					boolean achou = false;
					// Items are keyed by calculation type, so two periods with the same type add
					// into one item instead of creating duplicates.
					for (Object objj : itensLancamentos) {
						ItemMovimentoFolha item = (ItemMovimentoFolha) objj;
						if (item.getEventoColaborador().getTipoCalculoEvento().equals(it.getTipoCalculoEvento())) {
							achou = true;
							item.setValor(item.getValor() + it.getValorComplemento());
							break;
						}
					}
					if (!achou) {
						ItemMovimentoFolha item = new ItemMovimentoFolha();
						EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(	it.getTipoCalculoEvento(), c,
								ab.getDataInicio(), ab.getDataFinal());
						evt.setAtivo((short) 0);
						item.setEventoColaborador(evt);
						item.setGeraFeriDecRec((short) 6);
						item.setInformarValor((short) 1);
						item.setReferencia(0.0);
						item.setValor(it.getValorComplemento());
						item.setMovimentoFolha(vo);
						itensLancamentos.add(item);
					}
					vlrTotalEventos = vlrTotalEventos + it.getValorComplemento();
				}
			}
		} else {
			return;
		}

		vo.setPagamentoFolhaComplementar(pagFolhaComp);
		vo.setItensMovimentoFolha(itensLancamentos);
		vo.setVrInssSalario(valorInss);
		vo.setVrInss13Sal(valorInssDec);
		vo.setVrIrrfSalario(valorIrrf);
		vo.setVrIrrf13Sal(valorIrrfDec);
		vo.setVrFgtsSalario(valorFgts);
		vo.setBcInssSalario(baseInss);
		vo.setBcInss13Sal(baseInssDec);
		vo.setBcFgtsSalario(baseFgts);
		vo.setBcIrrfSalario(baseInss - valorInss);
		vo.setBcIrrf13Sal(baseIrrfDec);
		// Rounding carried from the previous and next month is applied to the final item list.
		// Zero-value items are removed afterwards. Net salary is computed only then, so it
		// reflects what remains.
		getMovimentoArredondamentoMesAnterior(vo);

		getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);

		deleteLancamentosZerados(vo);

		vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
		vo.setFinalizado((short) 1);
	}
	
}
