package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemIntegracaoBdHoras;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class CalculoEventoUtilities {

    static private final Integer LANC_MOV_MANUTAL = 0;

    /**
     * Only the first item with the given calculation type is updated. Returns false when none
     * matches, leaving all items untouched.
     */
    private static boolean setarValorDSRDiasMes(MovimentoFolha vo, ItemMovimentoFolha itemHoraExtra, TipoCalculoEvento tipoCalculo) throws ExceptionService {
	boolean achou = false;
	Double vlr = 0.0;
	for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
	    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipoCalculo)) {
		// The DSR reference spreads the overtime over the working days and applies it to rest days
		// and holidays. For example, 10 hours / 25 working days * (4 rest + 1 holiday) = 2.00.
		item.setReferencia(ContatoFormatUtil.arrredondarNumero(itemHoraExtra.getReferencia() / vo.getDiasUteis() * (vo.getDiasFolgas() + vo.getDiasFeriados()), 2));
		item.setInformarReferencia(Short.valueOf("1"));
		vlr = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), item);
		// An item whose informarValor is anything other than 0 keeps its stored value; only its
		// reference is replaced.
		if ((item.getInformarValor() == null) || (item.getInformarValor().equals(Short.valueOf("0")))) {
		    item.setValor(vlr);
		}
		achou = true;
		break;
	    }
	}
	return achou;
    }

    /**
     * Bases must be computed before the withheld IRRF and the salary tax, since each step reads
     * keys the previous one wrote into h.
     */
    private static void calcularImpostosIRRFAdiantamentoSalario(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoBCIRRF(vo);
	movimentos.add(vo);
	h = calcularBcIrrfAddSalario(movimentos, h);
	movimentos = findMovimentosParaCalculoVrIrrf(vo);
	h = calcularVrIrrf(movimentos, h);
	calcularIrrfSalario(vo, h, tabelaIrrf);
    }

    /**
     * The base is the incident proventos (tipoEvento 0) minus the incident discounts (tipoEvento
     * 1) from salary items (tipoFolha 0), less the INSS salary withheld across all movements.
     * Other tipoEvento values are ignored.
     */
    private static HashMap calcularBcIrrfAddSalario(List movimentos, HashMap h) {
	Double bcIrrfSalarioProvento = 0.0;
	Double bcIrrfSalarioDesconto = 0.0;

	Double bcIrrfSalario = 0.0;

	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    for (Object ob : m.getItensMovimentoFolha()) {
		ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
		    bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		} else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
		    bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		}
	    }
	}

	bcIrrfSalario = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    bcIrrfSalario += m.getVrInssSalario();
	}
	bcIrrfSalario = ContatoFormatUtil.arrredondarNumero(bcIrrfSalario * -1.0, 2);

	// The first movement's collaborator decides the branch; callers always add vo, so the list is
	// never empty here.
	MovimentoFolha m = (MovimentoFolha) movimentos.get(0);
	//se for autonomo, somente retira 10% do calculo de bases
	if (m.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
	    // For example, proventos 3000.00, discounts 200.00 and INSS 300.00 give -20.00 here,
	    // against 2500.00 in the other branch.
	    h.put("BC_IRRF_SALARIO", ((bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.10 + bcIrrfSalario));
	} else {
	    h.put("BC_IRRF_SALARIO", bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto);
	}

	return h;
    }

    // <editor-fold defaultstate="collapsed" desc="BASE CALCULO FOLHA COMPLEMENTAR">
    private static List findMovimentosParaCalculoInssComplementar(MovimentoFolha vo) throws ExceptionService {
	CoreRequestContext r = new CoreRequestContext();
	r.setAttribute("movimentoFolha", vo);
	return (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentoPorPeriodoIncideComplementar");
    }

    /**
     * Order matters: the base is built from the earlier movements plus vo, but the INSS already
     * withheld is summed over a fresh query without vo. Then the list is cleared so the bases
     * stored on vo come from vo's own items only.
     */
    private static void calcularImpostoInssFolhaComplementar(MovimentoFolha vo, TabelaINSS tabelaInss, HashMap h) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoInssComplementar(vo);
	movimentos.add(vo);
	h = calcularBaseInssComplementar(movimentos, h);
	movimentos = findMovimentosParaCalculoInssComplementar(vo);
	h = calcularInssADescontar(h, movimentos);
	calcularInssSalarioFerias(vo, h, tabelaInss);
	calcularInss13Salario(vo, h, tabelaInss);

	//ZERA A LISTA PARA RECALCULAR AS BASES SOMENTE DA FOLHA COMPLEMENTAR
	movimentos.clear();
	movimentos.add(vo);
	h = calcularBaseInssComplementar(movimentos, h);

	vo.setBcInssSalario((Double) h.get("BC_INSS_SALARIO"));
	// calcularBaseInssComplementar always puts 0.0 under BC_INSS_13SAL, so this always stores 0.0.
	vo.setBcInss13Sal((Double) h.get("BC_INSS_13SAL"));

    }

    /**
     * Unlike the IRRF bases, no tipoFolha filter applies here. It also resets the IRRF salary,
     * 13th and rescission bases in h to 0.0, overwriting whatever a previous step left there.
     */
    private static HashMap calcularBaseInssComplementar(List movimentos, HashMap h) {
	Double bcInssSalarioProvento = 0.0;
	Double bcInssSalarioDesconto = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    for (Object ob : m.getItensMovimentoFolha()) {
		ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0")))) {
		    bcInssSalarioProvento = bcInssSalarioProvento + i.getValor();
		} else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
		    bcInssSalarioDesconto = bcInssSalarioDesconto + i.getValor();
		}
	    }
	}
	h.put("BC_INSS_SALARIO", bcInssSalarioProvento - bcInssSalarioDesconto);
	h.put("BC_INSS_13SAL", 0.0);
	h.put("BC_IRRF_SALARIO", 0.0);
	h.put("BC_IRRF_13SAL", 0.0);
	h.put("BC_IRRF_RECISAO", 0.0);
	return h;
    }

    /**
     * Holiday INSS is folded into the salary total and the holiday entries are zeroed. For
     * example, salary 250.00 plus holiday 100.00 gives VR_INSS_SALARIO 350.00.
     */
    private static HashMap calcularInssADescontar(HashMap h, List movimentos) {
	Double vrInssSalario = 0.0;
	Double vrInssFerias = 0.0;
	Double vrInss13Sal = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    vrInssSalario = vrInssSalario + m.getVrInssSalario();
	    vrInssFerias = vrInssFerias + m.getVrInssFerias();
	    vrInss13Sal = vrInss13Sal + m.getVrInss13Sal();
	}
	h.put("VR_INSS_SALARIO", ContatoFormatUtil.arrredondarNumero(vrInssFerias + vrInssSalario, 2));
	h.put("VR_INSS_13SAL", ContatoFormatUtil.arrredondarNumero(vrInss13Sal, 2));
	h.put("VR_INSS_FERIAS", 0.0);
	h.put("BC_INSS_FERIAS", 0.0);
	return h;
    }

    // </editor-fold>
    private static HashMap calcularBcIrrfComplementar(List movimentos, HashMap h) {
	Double bcIrrfSalarioProvento = 0.0;
	Double bcIrrfSalarioDesconto = 0.0;

	Double bcIrrfFeriasProvento = 0.0;
	Double bcIrrfFeriasDesconto = 0.0;

	Double bcIrrf13SalProvento = 0.0;
	Double bcIrrf13SalDesconto = 0.0;

	Double bcIrrfRecisaoProvento = 0.0;
	Double bcIrrfRecisaoDesconto = 0.0;

	Double bcIrrfSalario = (Double) h.get("BC_IRRF_SALARIO");
	// h must already hold BC_IRRF_FERIAS, BC_IRRF_RECISAO and VR_INSS_FERIAS as numbers, or
	// unboxing them in the sums below throws NullPointerException.
	Double bcIrrfFerias = (Double) h.get("BC_IRRF_FERIAS");
	Double bcIrrfRecisao = (Double) h.get("BC_IRRF_RECISAO");
	Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");

	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    if (!m.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0"))) {
		for (Object ob : m.getItensMovimentoFolha()) {
		    ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		    if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0")))) {
			bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		    } else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
			bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		    }
		}
	    } else {
		for (Object ob : m.getItensMovimentoFolha()) {
		    ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		    if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
			bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		    } else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
			bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		    }
		}
	    }
	}

	bcIrrfSalario = 0.0;
	Double bcIrrfDec = 0.0;
	Double vlrIrrfDec = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    bcIrrfDec += m.getVrInss13Sal();
	    vlrIrrfDec += m.getVrIrrf13Sal();
	    bcIrrfSalario += m.getVrInssSalario();
	}
	// The 13th base is the negated INSS withheld on the 13th, left unrounded, while the salary
	// part is rounded to 2 places.
	bcIrrfDec = bcIrrfDec * -1.0;
	bcIrrfSalario = ContatoFormatUtil.arrredondarNumero(bcIrrfSalario * -1.0, 2);

	MovimentoFolha m = (MovimentoFolha) movimentos.get(0);
	//se for autonomo, somente retira 10% do calculo de bases
	if (m.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
	    h.put("BC_IRRF_SALARIO", ((bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.10 + bcIrrfSalario));
	} else {
	    h.put("BC_IRRF_SALARIO", bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto);
	}

	h.put("BC_IRRF_FERIAS", bcIrrfFerias + bcIrrfFeriasProvento - bcIrrfFeriasDesconto - vrInssFerias);
	h.put("BC_IRRF_13SAL", bcIrrfDec + bcIrrf13SalProvento - bcIrrf13SalDesconto);
	h.put("VR_IRRF_13SAL", vlrIrrfDec);
	h.put("BC_IRRF_RECISAO", bcIrrfRecisao + bcIrrfRecisaoProvento - bcIrrfRecisaoDesconto);
	return h;
    }

    /**
     * Same order as the salary-advance flow, then the holiday and 13th taxes reuse the same h.
     */
    private static void calcularImpostosIRRFComplementar(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoBCIRRF(vo);
	movimentos.add(vo);
	h = calcularBcIrrfComplementar(movimentos, h);
	movimentos = findMovimentosParaCalculoVrIrrf(vo);
	h = calcularVrIrrf(movimentos, h);
	calcularIrrfSalario(vo, h, tabelaIrrf);
	calcularIrrfFerias(vo, h, tabelaIrrf);
	calcularIrrf13Salario(vo, h, tabelaIrrf);
    }

// <editor-fold defaultstate="collapsed" desc="TRATAMENTO JORNADA EFETIVO">
    private static String getDiasHorasEfetivo(MovimentoFolha vo) {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		Integer diaFinalFolha = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal());
		Integer diaAdmissao = DateUtil.dayFromDate(vo.getColaborador().getDataAdmissao());
		Integer mesAdmissao = DateUtil.monthFromDate(vo.getColaborador().getDataAdmissao());
		Integer anoAdmissao = DateUtil.yearFromDate(vo.getColaborador().getDataAdmissao());
		Integer mesFolha = DateUtil.monthFromDate(vo.getAberturaPeriodo().getPeriodoApuracao());
		Integer anoFolha = DateUtil.yearFromDate(vo.getAberturaPeriodo().getPeriodoApuracao());
		// Verificando se colaborador foi admitido no mesmo periodo do calculo da folha
		if (mesAdmissao.equals(mesFolha) && anoAdmissao.equals(anoFolha)) {
		    if (diaAdmissao == 1) // Admitido dia 1 até dia final da folha
		    {
			return "30";
		    } else // Admitido depois do primeiro dia até dia final da folha
		    {
			return diaFinalFolha.toString();
		    }
		} else if (diaFinalFolha == 30) // Calculo padrão dia final da folha é 30
		{
		    return diaFinalFolha.toString();
		} else // Calculo da folha não possui 30 dias.
		{
		    // Applies when the period's final day is not 30.
		    Double diasOcupados = vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados();
		    if (diasOcupados == 30) {
			// A Double prints as "30.0", not "30".
			return diasOcupados.toString();
		    } else // Alguma falta succedeu, esta falta deve ser descontado do total (30);  
		    {
			return diaFinalFolha.toString();
		    }
		}
		/*
		 * Demais jornadas permanece o mesmo calculo!
		 */
	    case 2:
		valor = colaborador.getDiasJornada();
		return valor.toString();
	    case 3:
		valor = colaborador.getDiasJornada();
		return valor.toString();
	    case 4:
		valor = 1.0;
		return valor.toString();
	    case 5:
		diaFinalFolha = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal());
		return diaFinalFolha.toString();
	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Value per day. For code 1, 3000.00 over "30" days gives 100.0. Codes 6, 7 and any other code
     * return "0.0".
     */
    private static String getValorDiaEfetivo(MovimentoFolha vo) throws ExceptionService {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / new Double(getDiasHorasEfetivo(vo));
		return valor.toString();
	    case 2:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / colaborador.getDiasJornada();
		return valor.toString();
	    case 3:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / colaborador.getDiasJornada();
		return valor.toString();
	    case 4:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		return valor.toString();
	    case 5:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor * colaborador.getHorasTrabDia();
		return valor.toString();

	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Value per hour. For code 1, 3000.00 / 30 days / 8 hours gives 12.5. Code 5 returns the
     * salary unchanged.
     */
    private static String getValorHoraEfetivo(MovimentoFolha vo) throws ExceptionService {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / new Double(getDiasHorasEfetivo(vo))) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 2:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 3:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 4:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 5:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		return valor.toString();
	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Runs only when the company sets a positive number of months. Each apuração adds its quantity
     * to the first item of the same calculation type, for example 10 + 2.5 = 12.5, and records the
     * link. Without a match it creates an item with value 0.0 and the quantity as reference.
     */
    private static void verificarApuracaoBancoHoras(MovimentoFolha vo) throws ExceptionService {
	if ((StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras() != null) && (StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras() > 0)) {
	    Short numeroMesesHoras = StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras();
	    Colaborador colaborador = vo.getColaborador();
	    Date periodo = vo.getAberturaPeriodo().getPeriodoApuracao();
	    CoreRequestContext request = new CoreRequestContext();
	    request.setAttribute("numeroMeses", numeroMesesHoras);
	    request.setAttribute("colaborador", colaborador);
	    request.setAttribute("periodoFolha", periodo);
	    List horas = (List) CoreServiceFactory.getServiceMovimentoFolha().execute(request, "apurarQuantidadeHorasBdHoras");
	    if (!horas.isEmpty()) {
		for (Object obj : horas) {
		    boolean achou = false;
		    ApuracaoQuantidadeBancoHoras ap = (ApuracaoQuantidadeBancoHoras) obj;
		    TipoCalculoEvento tpExtra = ap.getTpCalculo();
		    Double quantidade = ap.getReferencia();
		    for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpExtra)) {
			    item.setReferencia(item.getReferencia() + quantidade);
			    ItemIntegracaoBdHoras i = createIntegHoras(ap, item);
			    item.getIntegracoes().add(i);
			    achou = true;
			    break;
			}
		    }
		    if (!achou) {
			EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tpExtra);
			ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0.0, quantidade, 0);
			item.setInformarReferencia(Short.valueOf("1"));
			ItemIntegracaoBdHoras i = createIntegHoras(ap, item);
			item.getIntegracoes().add(i);
			vo.getItensMovimentoFolha().add(item);
		    }
		}
	    }
	}
    }

    // </editor-fold>
    private static ItemIntegracaoBdHoras createIntegHoras(ApuracaoQuantidadeBancoHoras ap, ItemMovimentoFolha item) {
	ItemIntegracaoBdHoras i = new ItemIntegracaoBdHoras(item, ap);
	return i;
    }

}
