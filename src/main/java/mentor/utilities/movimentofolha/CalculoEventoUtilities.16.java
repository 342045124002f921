package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.BeneficiarioPlanoSaudeFolha;
import com.touchcomp.basementor.model.vo.ConvocacaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemIntegracaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class CalculoEventoUtilities {

    /**
     * Adds a beneficiary for each plan dependent whose CPF is not already on the movement.
     * Existing beneficiaries are kept, so repeated calls add no duplicates.
     */
    private static void getBeneficioPlanoSaude(MovimentoFolha vo) {

        if (vo.getColaborador().getDependentesPlanoSaude().isEmpty() && vo.getBeneficiarioPlanoSaude().isEmpty()) {
            return;
        }

        for (DependentePlanoSaude dep : vo.getColaborador().getDependentesPlanoSaude()) {
            boolean achou = false;

            for (BeneficiarioPlanoSaudeFolha pla : vo.getBeneficiarioPlanoSaude()) {
                // Matching is by CPF only. Names and other fields are not compared.
                if (pla.getCpf().equals(dep.getCpf())) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                BeneficiarioPlanoSaudeFolha ben = new BeneficiarioPlanoSaudeFolha();
                ben.setDataCadastro(vo.getDataCadastro());
                ben.setNome(dep.getNome());
                ben.setCpf(dep.getCpf());
                ben.setDataNascimnento(dep.getDataNascimnento());
                ben.setTipoDependenteEsoc(dep.getTipoDependenteEsoc());
                ben.setValorPago(dep.getValorPago());
                ben.setMovimentoFolha(vo);
                vo.getBeneficiarioPlanoSaude().add(ben);
            }
        }

    }

    /**
     * Truncates to two decimals toward zero rather than rounding. For example, 123.4567 becomes
     * 123.45 and -1.239 becomes -1.23.
     */
    private static Double getTruncarInss(Double valor) {
        BigDecimal bd = BigDecimal.valueOf(valor);
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return bd.doubleValue();
    }

    private static void getValorPagamentoIntermitente(MovimentoFolha vo) throws ExceptionService {
        // Only category code "111" is processed. Any other category leaves vo unchanged.
        if (vo.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            List ret = (List) CoreServiceFactory.getServiceConvocacaoContratoInterminente().execute(r, "buscarValoresContrato");
            // Existing items are replaced only when the service returned rows. With no rows, they
            // remain.
            if (ret != null && !ret.isEmpty() && !vo.getItensMovimentoFolha().isEmpty()) {
                vo.setItensMovimentoFolha(new ArrayList<ItemMovimentoFolha>());
            }

            for (Object object : ret) {
                HashMap h = (HashMap) object;
                Double valor = (Double) h.get("VALOR");
                TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("ID_EVENTO");
                boolean achou = false;
                // Rows with the same TipoCalculoEvento add into one item. For example, 100.0 and
                // 50.0 give one item of 150.0.
                for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
                    if (i.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                        Double aux = i.getValor();
                        aux = aux + valor;
                        i.setValor(aux);
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    EventoColaborador eventoC = createEventoColaboradorDescontoFaltas(vo, tipo);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, eventoC, valor, Double.valueOf(0), 1);
                    item.setInformarValor((short) 1);
                    vo.getItensMovimentoFolha().add(item);
                }

            }

            // Holds one link per distinct convocation, since several rows may share a convocation.
            List<ItemIntegracaoContratoIntermitente> convocacoes = new ArrayList<>();
            // Previous links are always discarded, so the list is rebuilt from the current rows
            // only.
            if (!vo.getContratoIntermitente().isEmpty()) {
                vo.setContratoIntermitente(new ArrayList<ItemIntegracaoContratoIntermitente>());
            }

            for (Object object : ret) {
                HashMap h = (HashMap) object;
                ConvocacaoContratoIntermitente conv = (ConvocacaoContratoIntermitente) h.get("CONVOCACAO");
                boolean achou = false;
                for (ItemIntegracaoContratoIntermitente c : convocacoes) {
                    if (c.getConvocacao().equals(conv)) {
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    ItemIntegracaoContratoIntermitente i = new ItemIntegracaoContratoIntermitente();
                    i.setMovimentoFolha(vo);
                    i.setConvocacao(conv);
                    convocacoes.add(i);
                    vo.getContratoIntermitente().add(i);
                }

            }

            // Sums worked, holiday and rest days over the distinct convocations only, so a
            // convocation spread over several event rows counts once. For example, 10+1+2 and
            // 5+0+1 give 19.0.
            Double diasIntermitente = 0.0;
            for (ItemIntegracaoContratoIntermitente i : vo.getContratoIntermitente()) {
                diasIntermitente = diasIntermitente + (i.getConvocacao().getDiasTrabalhados() + i.getConvocacao().getDiasFeriados() + i.getConvocacao().getDiasFolgas());
            }
            vo.setNumeroDiasIntermitente(diasIntermitente);

        }
    }

    /**
     * Reads the INSS bases and prior values from h, caps them at the table ceiling, writes the
     * resulting bases, rates and values to vo, then puts the IRRF deductions back into h.
     */
    private static void calcularInssSemMultiplosVinculos(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        Double vrInssSalario = (Double) h.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");
        Double aliquotaInss = 0.0;
        Double bcInssSalarioCalculo = 0.0;
        Double bcInssFeriasCalculo = 0.0;

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // For type 2 the salary base is scaled by the company's percBcFrete and no ceiling
            // applies. For example, 5000 at 20 gives 1000.
            bcInssSalario = bcInssSalario * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            bcInssFeriasCalculo = bcInssFerias;
            bcInssSalarioCalculo = bcInssSalario;
        } else {
            // Ceiling rule. If salary alone is over the limit, it takes the whole limit and
            // vacation gets 0. If vacation alone is over, it takes the limit and salary gets 0. If
            // only the sum is over, salary gets what the vacation base leaves. For example, limit
            // 7000, vacation 3000 and salary 5000 give salary 4000 and vacation 3000.
            if (bcInssSalario.doubleValue() > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
                bcInssFeriasCalculo = 0.0;
            } else if (bcInssFerias.doubleValue() > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssFeriasCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
                bcInssSalarioCalculo = 0.0;
            } else if (((bcInssFerias.doubleValue() + bcInssSalario.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue())) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - bcInssFerias;
                bcInssFeriasCalculo = bcInssFerias;
            } else {
                bcInssFeriasCalculo = bcInssFerias;
                bcInssSalarioCalculo = bcInssSalario;
            }
        }

        bcInssFeriasCalculo = ContatoFormatUtil.arrredondarNumero(bcInssFeriasCalculo, 2);
        bcInssSalarioCalculo = ContatoFormatUtil.arrredondarNumero(bcInssSalarioCalculo, 2);

        // The first item whose valorAte covers the combined capped base gives the rate, so the
        // table items must come in ascending valorAte order.
        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() >= bcInssSalarioCalculo + bcInssFeriasCalculo) {
                    aliquotaInss = i.getAliquotaInss();
                    break;
                }
            }

            // If no item covered the base, or the item found has a rate of 0.0, the rate falls
            // back to the item returned by findItemTabelaMaiorIndice.
            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
            }

            //Autonomo
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss = i.getAliquotaInss();
            //Frete
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // Type 2 sets its salary fields here, and the block below skips type 2, so nothing
            // overwrites them. Its vacation fields are left as they were.
            aliquotaInss = StaticObjects.getEmpresaRh().getPercFrete();
            vo.setBcInssSalario(bcInssSalario);
            vo.setAliqInssSalario(aliquotaInss);
            vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * (aliquotaInss / 100.0)));
            getSestSenac(vo, bcInssSalarioCalculo);
        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() != 2) {
            // With only a vacation base, the value is that base times the rate minus the amount
            // already in VR_INSS_FERIAS. For example, 3000 at 9% with 100 already in the map gives
            // 170.00.
            if (bcInssSalario.doubleValue() == 0.0) {
                vo.setBcInssSalario(0.0);
                vo.setAliqInssSalario(0.0);
                vo.setVrInssSalario(0.0);

                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * aliquotaInss / 100.0 - vrInssFerias));

            } else if (bcInssFerias.doubleValue() == 0.0) {
                vo.setBcInssFerias(0.0);
                vo.setAliqInssFerias(0.0);
                vo.setVrInssFerias(0.0);

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * aliquotaInss / 100.0 - vrInssSalario));
            } else {
                Double vlrInssTotal = getTruncarInss((bcInssFeriasCalculo + bcInssSalarioCalculo) * (aliquotaInss / 100.0));
                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * (aliquotaInss / 100.0)));

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(ContatoFormatUtil.arrredondarNumero(vlrInssTotal - vo.getVrInssFerias(), 2));

            }
        }

        // The IRRF bases get the INSS values negated, so they act as deductions. The VR_INSS_ keys
        // are put back with the amounts read at the start, not the newly computed ones.
        h.put("BC_IRRF_SALARIO", vo.getVrInssSalario() * -1);
        h.put("BC_IRRF_FERIAS", vo.getVrInssFerias() * -1);
        h.put("VR_INSS_SALARIO", vrInssSalario);
        h.put("VR_INSS_FERIAS", vrInssFerias);
    }

    /**
     * Same calculation as the single-employment version, except that the ceiling is reduced by the
     * remuneration already received in the other employments.
     */
    private static void calcularInssComMultiplosVinculos(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        Double vrInssSalario = (Double) h.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");
        Double aliquotaInss = 0.0;
        Double bcInssSalarioCalculo = 0.0;
        Double bcInssFeriasCalculo = 0.0;

        EsocCategoriaTrabalhador cat = vo.getColaborador().getEsocCategoriaTrabalhador();

        Double baseOutrosVinc = 0.0;
        Double baseOutrosVincCatIgual = 0.0;
        // The total from the other employments is summed before the ceiling checks below, which
        // depend on it.
        for (MultiplosVinculosFolha m : vo.getMultiplosVinculos()) {
            baseOutrosVinc = baseOutrosVinc + m.getValorRemuneracaoRecebida();
            if (m.getEsocCategoria().equals(cat)) {
                baseOutrosVincCatIgual = baseOutrosVincCatIgual + m.getValorRemuneracaoRecebida();
            }
        }

        // Code "3" zeroes every INSS field and returns before the map is written, so
        // BC_IRRF_SALARIO and BC_IRRF_FERIAS are not set in this case.
        if (vo.getEsocIndInssMv().getCodigo().equals("3")) {
            vo.setBcInssSalario(0.0);
            vo.setAliqInssSalario(0.0);
            vo.setVrInssSalario(0.0);
            vo.setBcInssFerias(0.0);
            vo.setAliqInssFerias(0.0);
            vo.setVrInssFerias(0.0);
            return;
        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            bcInssSalario = bcInssSalario * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            bcInssFeriasCalculo = bcInssFerias;
            bcInssSalarioCalculo = bcInssSalario;
        } else {
            // Same ceiling, reduced by what the other employments already received. For example,
            // limit 7000, other bonds 4000 and salary 5000 give a salary base of 3000.
            if ((bcInssSalario.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - baseOutrosVinc;
                bcInssFeriasCalculo = 0.0;
            } else if ((bcInssFerias.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssFeriasCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - baseOutrosVinc;
                bcInssSalarioCalculo = 0.0;
            } else if (((bcInssFerias.doubleValue() + bcInssSalario.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue())) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - bcInssFerias;
                bcInssFeriasCalculo = bcInssFerias;
            } else {
                bcInssFeriasCalculo = bcInssFerias;
                bcInssSalarioCalculo = bcInssSalario;
            }
        }

        bcInssFeriasCalculo = ContatoFormatUtil.arrredondarNumero(bcInssFeriasCalculo, 2);
        bcInssSalarioCalculo = ContatoFormatUtil.arrredondarNumero(bcInssSalarioCalculo, 2);

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() >= bcInssSalario + bcInssFerias) {
                    aliquotaInss = i.getAliquotaInss();
                    break;
                }
            }

            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
            }

            //Autonomo
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss = i.getAliquotaInss();
            //Frete
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            aliquotaInss = StaticObjects.getEmpresaRh().getPercFrete();
            vo.setBcInssSalario(bcInssSalario);
            vo.setAliqInssSalario(aliquotaInss);
            vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * (aliquotaInss / 100.0)));
            getSestSenac(vo, bcInssSalarioCalculo);

        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() != 2) {
            if (bcInssSalario.doubleValue() == 0.0) {
                vo.setBcInssSalario(0.0);
                vo.setAliqInssSalario(0.0);
                vo.setVrInssSalario(0.0);

                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * aliquotaInss / 100.0 - vrInssFerias));

            } else if (bcInssFerias.doubleValue() == 0.0) {
                vo.setBcInssFerias(0.0);
                vo.setAliqInssFerias(0.0);
                vo.setVrInssFerias(0.0);

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * aliquotaInss / 100.0 - vrInssSalario));
            } else {
                Double vlrInssTotal = getTruncarInss((bcInssFeriasCalculo + bcInssSalarioCalculo) * (aliquotaInss / 100.0));
                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * (aliquotaInss / 100.0)));

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(ContatoFormatUtil.arrredondarNumero(vlrInssTotal - vo.getVrInssFerias(), 2));
            }
        }

        h.put("BC_IRRF_SALARIO", vo.getVrInssSalario() * -1);
        h.put("BC_IRRF_FERIAS", vo.getVrInssFerias() * -1);
        h.put("VR_INSS_SALARIO", vrInssSalario);
        h.put("VR_INSS_FERIAS", vrInssFerias);
    }

    /**
     * Returns null for types 1 and 2 when the company flag is not 0 and the movement has neither
     * an identifier nor any RPS, so callers must handle null. Every other case returns vo
     * unchanged.
     */
    private static MovimentoFolha verificarRetornoFolha(MovimentoFolha vo) {
        TipoColaborador tipo = vo.getColaborador().getTipoColaborador();

        if (tipo.getIdentificador().equals(2L) || tipo.getIdentificador().equals(1L)) {
            if (StaticObjects.getEmpresaRh().getBuscarApenasAutonomoRPA().equals(Short.valueOf("0"))) {
                return vo;
            }
            if (vo.getIdentificador() == null && vo.getRps().isEmpty()) {
                return null;
            }
            return vo;
        }

        return vo;
    }

}
