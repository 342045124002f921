package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Static helpers that sum payroll movement values into a shared map keyed by names such as
 * BC_INSS_SALARIO. Several helpers read keys that earlier ones wrote, so their call order matters.
 */
public class CalculoEventoUtilities {

    /**
     * Builds the INSS bases for salary, vacation and 13th salary from items with INSS incidence 1.
     * Event type 0 adds to a base and event type 1 subtracts from it. The same map is returned,
     * with the IRRF bases reset.
     */
    private static HashMap calcularBcInss(
            List movimentos,
            HashMap valores) {
        Double bcInssSalarioProvento = 0.0;
        Double bcInssSalarioDesconto = 0.0;
        Double bcInssFeriasProvento = 0.0;
        Double bcInssFeriasDesconto = 0.0;
        Double bcInss13SalProvento = 0.0;
        Double bcInss13SalDesconto = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            // Movements of tipo folha 6 and 2 are summed by their own branches below, without
            // looking at the item's tipo folha. Tipo folha 5 movements add nothing.
            if (!movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 2)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 5)) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssSalarioProvento = bcInssSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssSalarioDesconto = bcInssSalarioDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssFeriasProvento = bcInssFeriasProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssFeriasDesconto = bcInssFeriasDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 5)
                            || (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            || (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1))) {
                        bcInss13SalDesconto = bcInss13SalDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    }
                }
            } else if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssSalarioProvento = bcInssSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssSalarioDesconto = bcInssSalarioDesconto + item.getValor();
                    }
                }
            } else if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("2"))) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInss13SalDesconto = bcInss13SalDesconto + item.getValor();
                    }
                }
            }
        }
        // Each base is proventos minus descontos. It is negative when descontos are larger.
        valores.put("BC_INSS_SALARIO", bcInssSalarioProvento - bcInssSalarioDesconto);
        valores.put("BC_INSS_FERIAS", bcInssFeriasProvento - bcInssFeriasDesconto);
        valores.put("BC_INSS_13SAL", bcInss13SalProvento - bcInss13SalDesconto);
        // The IRRF bases are reset to zero here because calcularBcIrrf reads them back and adds
        // its sums on top. Running this after calcularBcIrrf would discard those results.
        valores.put("BC_IRRF_SALARIO", 0.0);
        valores.put("BC_IRRF_FERIAS", 0.0);
        valores.put("BC_IRRF_13SAL", 0.0);
        valores.put("BC_IRRF_RECISAO", 0.0);
        return valores;
    }

    /**
     * Builds the IRRF bases from items with IRRF incidence 1 and deducts the INSS already
     * withheld. It writes into and returns the given map.
     */
    private static HashMap calcularBcIrrf(
            List movimentos,
            HashMap valores) {
        Double bcIrrfSalarioProvento = 0.0;
        Double bcIrrfSalarioDesconto = 0.0;
        Double bcIrrfFeriasProvento = 0.0;
        Double bcIrrfFeriasDesconto = 0.0;
        Double bcIrrf13SalProvento = 0.0;
        Double bcIrrf13SalDesconto = 0.0;
        Double bcIrrfRecisaoProvento = 0.0;
        Double bcIrrfRecisaoDesconto = 0.0;
        Double bcIrrfSalario = (Double) valores.get("BC_IRRF_SALARIO");
        Double bcIrrfFerias = (Double) valores.get("BC_IRRF_FERIAS");
        Double bcIrrf13Sal = (Double) valores.get("BC_IRRF_13SAL");
        Double bcIrrfRecisao = (Double) valores.get("BC_IRRF_RECISAO");
        Double vrInssSalario = (Double) valores.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) valores.get("VR_INSS_FERIAS");
        Double vrInss13Sal = (Double) valores.get("VR_INSS_13SAL");
        Double vrInssRecisao = (Double) valores.get("VR_INSS_RECISAO");
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            // Only regular movements (tipo folha 0 or 4) split items by the item's own tipo folha.
            // Of the other movements, only tipo folha 6 counts, and all of its items go to the
            // salary base.
            if (!movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 4)) {
                if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
                    for (Object ob : movimento.getItensMovimentoFolha()) {
                        ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                        if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                                && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                            bcIrrfSalarioProvento = bcIrrfSalarioProvento + item.getValor();
                        } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                                && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                            bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + item.getValor();
                        }
                    }
                }
            } else {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfSalarioProvento = bcIrrfSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfFeriasProvento = bcIrrfFeriasProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfFeriasDesconto = bcIrrfFeriasDesconto + item.getValor();
                    } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7))
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrf13SalProvento = bcIrrf13SalProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrf13SalDesconto = bcIrrf13SalDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 3)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfRecisaoProvento = bcIrrfRecisaoProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 3)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfRecisaoDesconto = bcIrrfRecisaoDesconto + item.getValor();
                    }
                }
            }
        }
        // INSS already withheld reduces the salary and 13th salary IRRF bases
        bcIrrfSalario = 0.0;
        // Salary INSS, 13th salary INSS and 13th salary IRRF are taken from what each movement
        // already holds, not from the map.
        Double bcIrrfDec = 0.0;
        Double vlrIrrfDec = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            bcIrrfSalario = bcIrrfSalario + movimento.getVrInssSalario();
            bcIrrfDec = bcIrrfDec + movimento.getVrInss13Sal();
            vlrIrrfDec = vlrIrrfDec + movimento.getVrIrrf13Sal();
        }
        // Negated so that adding these totals deducts the INSS from the IRRF bases.
        bcIrrfSalario = bcIrrfSalario * -1.0;
        bcIrrfDec = bcIrrfDec * -1.0;
        // Every movement is assumed to belong to one collaborator: the first movement's
        // collaborator type decides the salary base rule for all of them, and an empty list throws
        // here.
        MovimentoFolha primeiro = (MovimentoFolha) movimentos.get(0);
        if (primeiro.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // Collaborator type 2 has only 10% of the net salary base taxed, and the INSS already
            // withheld is then deducted from that. For example, proventos 5000 and descontos 0
            // with INSS 300 give 500 - 300 = 200.
            valores.put("BC_IRRF_SALARIO", (bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.1 + bcIrrfSalario);
        } else {
            valores.put("BC_IRRF_SALARIO", (bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto));
        }
        // VR_INSS_FERIAS, BC_IRRF_FERIAS and BC_IRRF_RECISAO must already be in the map, or
        // unboxing throws. So calcularBcInss and calcularVrInss have to run before this method.
        valores.put("BC_IRRF_FERIAS", bcIrrfFerias + bcIrrfFeriasProvento - bcIrrfFeriasDesconto - vrInssFerias);
        valores.put("BC_IRRF_13SAL", bcIrrfDec + bcIrrf13SalProvento - bcIrrf13SalDesconto);
        // This overwrites any VR_IRRF_13SAL already in the map with the sum over all movements.
        valores.put("VR_IRRF_13SAL", vlrIrrfDec);
        valores.put("BC_IRRF_RECISAO", bcIrrfRecisao + bcIrrfRecisaoProvento - bcIrrfRecisaoDesconto);
        return valores;
    }

    /**
     * Totals the INSS amounts already stored on the movements. A null amount on any movement fails
     * unboxing.
     */
    private static HashMap calcularVrInss(
            List movimentos,
            HashMap valores) {
        Double vrInssSalario = 0.0;
        Double vrInssFerias = 0.0;
        Double vrInss13Sal = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            vrInssSalario = vrInssSalario + movimento.getVrInssSalario();
            vrInssFerias = vrInssFerias + movimento.getVrInssFerias();
            vrInss13Sal = vrInss13Sal + movimento.getVrInss13Sal();
        }
        valores.put("VR_INSS_SALARIO", vrInssSalario);
        valores.put("VR_INSS_FERIAS", vrInssFerias);
        valores.put("VR_INSS_13SAL", vrInss13Sal);
        return valores;
    }

    /**
     * Totals the IRRF amounts already stored on the movements. A null amount on any movement fails
     * unboxing.
     */
    private static HashMap calcularVrIrrf(
            List movimentos,
            HashMap valores) {
        Double vrIrrfSalario = 0.0;
        Double vrIrrfFerias = 0.0;
        Double vrIrrf13Sal = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            vrIrrfSalario = vrIrrfSalario + movimento.getVrIrrfSalario();
            vrIrrfFerias = vrIrrfFerias + movimento.getVrIrrfFerias();
            vrIrrf13Sal = vrIrrf13Sal + movimento.getVrIrrf13Sal();
        }
        valores.put("VR_IRRF_SALARIO", vrIrrfSalario);
        valores.put("VR_IRRF_FERIAS", vrIrrfFerias);
        valores.put("VR_IRRF_13SAL", vrIrrf13Sal);
        return valores;
    }

    private static void calcularInssSalarioFerias(
            MovimentoFolha vo,
            HashMap valores,
            TabelaINSS tabelaInss) throws ExceptionService {
        // The calculation path depends on whether the movement has other employment links.
        if (vo.getMultiplosVinculos().isEmpty()) {
            calcularInssSemMultiplosVinculos(vo, valores, tabelaInss);
        } else {
            calcularInssComMultiplosVinculos(vo, valores, tabelaInss);
        }
    }

    /**
     * Calculates the 13th salary INSS for one movement and stores the base, amount and rate on it.
     * It also updates the 13th salary keys in the map.
     */
    private static void calcularInss13Salario(
            MovimentoFolha vo,
            HashMap valores,
            TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInss13Sal = (Double) valores.get("BC_INSS_13SAL");
        Double vrInss13Sal = 0.0;
        Double aliquotaInss = 0.0;
        Double BcInss13SalCalculo = 0.0;
        if (bcInss13Sal > 0.0
                && vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)
                && !vo.getStatusFolha().getCodigo().equals(Short.valueOf("3"))) {
            // In a regular payroll, earlier 13th salary values are merged so the rate is chosen on
            // the combined base. This does not happen when status code is 3 or the base is not
            // positive.
            MovimentoFolha movDec = getValoresFolhaDec(vo);
            if (movDec != null) {
                BcInss13SalCalculo = bcInss13Sal + movDec.getBcInss13Sal();
                vrInss13Sal = movDec.getVrInss13Sal();
            } else {
                BcInss13SalCalculo = bcInss13Sal;
            }
        }
        // A 13th salary movement (tipo folha 2) always uses its own base alone, so merging with
        // earlier values never applies there.
        if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("2"))) {
            BcInss13SalCalculo = bcInss13Sal;
        }
        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // For collaborator type 2 the base is scaled by the company's percBcFrete. For
            // example, 2000 at 20 gives 400. The scaled base is also the one stored on the
            // movement.
            bcInss13Sal = bcInss13Sal * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            BcInss13SalCalculo = bcInss13Sal;
        }
        // Only the base used for the rate and amount is capped at the ceiling. The base stored on
        // the movement at setBcInss13Sal stays uncapped.
        if (BcInss13SalCalculo > tabelaInss.getVrLimiteMaximoInss()) {
            BcInss13SalCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
        }
        if (BcInss13SalCalculo > 0.0) {
            if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
                // The first bracket whose upper value is strictly above the base wins. Items must
                // come in ascending order of valorAte for this to pick the right bracket.
                for (Object itemTabela : tabelaInss.getItensTabelaINSS()) {
                    ItemTabelaINSS tabela = (ItemTabelaINSS) itemTabela;
                    if (tabela.getValorAte() > BcInss13SalCalculo) {
                        aliquotaInss = tabela.getAliquotaInss().doubleValue();
                        break;
                    }
                }
                // base above every range: use the highest bracket
                if (aliquotaInss.equals(0.0)) {
                    CoreRequestContext requestContext = new CoreRequestContext();
                    requestContext.setAttribute("tabelaINSS", tabelaInss);
                    ItemTabelaINSS item = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(requestContext, "findItemTabelaMaiorIndice");
                    aliquotaInss = item.getAliquotaInss().doubleValue();
                }
            } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
                CoreRequestContext requestContext = new CoreRequestContext();
                requestContext.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS item = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(requestContext, "findItemTabelaMaiorIndice");
                aliquotaInss = item.getAliquotaInss().doubleValue();
            }
        }
        vo.setBcInss13Sal(bcInss13Sal);
        // Only the difference is charged when earlier 13th salary values exist. For example,
        // combined base 3000 at 9% is 270, and with 150 already withheld this movement records
        // 120.
        vo.setVrInss13Sal(getTruncarInss(BcInss13SalCalculo * (aliquotaInss / 100.0) - vrInss13Sal));
        vo.setAliqInss13Sal(aliquotaInss);
        // The INSS is stored negated, so adding this key to the 13th salary IRRF base deducts it.
        valores.put("BC_IRRF_13SAL", vo.getVrInss13Sal() * -1.0);
        valores.put("VR_INSS_13SAL", vo.getVrInss13Sal());
    }
}
