/*
 * Builds the managerial accounting entries for the employer payroll taxes of one payroll movement
 * and splits them across the cost centers the employee was allocated to in that period.
 * gerarLancamentosGerenciaisImpostoFolha loads the allocation items and checks and completes the
 * allocated days. For each item it prorates the INSS base, looks up the single tax parametrization
 * for that cost center and payroll type, checks its accounts through validarPlanoContaImposto and
 * builds entries with criarLancamentoGerencial. A map of running totals per tax lets the last item
 * absorb rounding differences, and the vacation and thirteenth-salary provisions may be added on
 * that last item. Entries are attached to the movement only after every item has been processed,
 * so any exception leaves the movement's list unchanged.
 */
package mentor.service.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contatocore.util.ContatoFormatUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;

/**
 * Holds only static helpers with no fields; all working state lives in locals of the main method
 * and in records read through the DAO and the Hibernate session.
 */
public class UtilLancamentoGerencialImpostoFolha {

    /**
     * Spreads the employer INSS, RAT, third-party, self-employed freight/SEST and
     * special-retirement charges of mov over its cost-center allocations, then appends them to
     * mov's managerial entries as ItemLancGerencialFolha. Tax percentages come from
     * StaticObjects.getEmpresaRh(); the empresaRh argument only decides whether provisions are
     * posted. Entries are dated at the period end and take the integration's update time and
     * company. It throws when the allocations exceed the month or when a cost center lacks exactly
     * one complete parametrization.
     */
    public static void gerarLancamentosGerenciaisImpostoFolha(MovimentoFolha mov,
            IntegracaoMovimentoFolha integracao, EmpresaRh empresaRh)
            throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        // Collects every entry built across all items; these are wrapped as folha items only at
        // the very end.
        List lancs = new ArrayList();
        List aux = new ArrayList();
        // Starts as the employee's own cost center, which the remainder item below is built on,
        // before the loop reassigns it per item.
        CentroCusto centroCusto = mov.getColaborador().getCentroCusto();
        List itens = getItensAlocacaoFolha(mov);
        Double diasMes = 0.0, diasAlocadoAcumulado = 0.0;
        Double valorTotalINSSEmpresa = 0.0, valorTotalINSSTerceiros = 0.0, valorTotalRat = 0.0;
        // Running sums, keyed RAT, TERCEIROS and APOSENTADORIA, of the amounts posted on every
        // item but the last; the last item uses them to compute its remainder.
        HashMap hashTotalPagamento = new HashMap();
        // The month length used for proration is worked days plus days off plus holidays, e.g. 22
        // + 6 + 2 = 30.
        diasMes = mov.getDiasTrabalhados() + mov.getDiasFolgas() + mov.getDiasFeriados();

        //Validação dos dias alocados
        for (Object object : itens) {
            ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
            diasAlocadoAcumulado = diasAlocadoAcumulado + itemCentroCusto.getNrDiasAlocado();
            // The check runs on the running sum, so it fails at the first item that pushes the
            // total past the month. It runs before diasMes gets its default, so with diasMes 0 any
            // allocated day throws here.
            if (diasAlocadoAcumulado > diasMes) {
                throw new ExceptionService("Dias de alocação está maior para o Colaborador: "
                        + mov.getColaborador().toString() + "\nDias Alocado: "
                        + diasAlocadoAcumulado.toString() + " Dias Mes: " + diasMes.toString());
            }

        }
        // A zero month would divide by zero in the proration, so 30 days are assumed; this is
        // reached only when the allocations add up to zero days.
        if (diasMes.doubleValue() == 0.0) {
            diasMes = 30.0;
        }
        // Se os dias alocados forem menores, a diferença vai para o centro de custo do colaborador, como ultimo rateio
        if (diasAlocadoAcumulado < diasMes) {
            MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(centroCusto, mov.getAberturaPeriodo().getDataInicio());
            ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador(diasMes - diasAlocadoAcumulado, movCentroCusto, mov.getColaborador());
            itens.add(item);
        }

        //Fim Validação
        Double valorBase = 0.0;
        // The payroll type is used both in the parametrization lookups and in their error
        // messages.
        TipoCalculo tipoCaculo = mov.getAberturaPeriodo().getTipoCalculo();
        AberturaPeriodo aberturaPeriodo = mov.getAberturaPeriodo();
        // tamLista is read after the remainder item is added, so the last-item checks below point
        // at the real final item.
        final Integer tamLista = itens.size();
        Integer contadorLista = 0;
        Double valorAcumuladoDesoneracao = 0.0;
        Double ratValor = 0.0;

        for (Object obj : itens) {
            ItemMovCentroCustoColaborador item = (ItemMovCentroCustoColaborador) obj;
            Double diasAlocado = item.getNrDiasAlocado();
            LancamentoCtbGerencial l = null;
            contadorLista++;
            // Each item's cost center replaces the employee's; the freight and special-retirement
            // blocks switch it back to the employee's own center for the rest of this iteration.
            centroCusto = item.getMovimentoCentroCusto().getCentroCusto();

            //Calculo do Imposto para o Centro de Custo de acordo com os dias alocados
            valorBase = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
            // Prorates the full INSS base by allocated days: a base of 3000.00 over a 30-day month
            // with 10 days allocated gives 1000.00.
            valorBase = ContatoFormatUtil.arrredondarNumero((valorBase / diasMes) * diasAlocado, 2);

            //inss Empresa, RAT e Terceiro 
            aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaContabilInssEmpresa(centroCusto, tipoCaculo);

            if (aux.size() > 1) {
                String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: " + tipoCaculo.getDescricao();
                for (Object objj : aux) {
                    PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
                    retorno += " " + p.getIdentificador().toString() + ";";
                }
                throw new ExceptionPlanoContaEventoNotFound(retorno);
            } else if (!aux.isEmpty() && aux.size() != 0) {
                // This row supplies the INSS Empresa, RAT and third-party accounts and histories
                // for this item's cost center.
                PlanoContaImpostoFolha planoImposto = (PlanoContaImpostoFolha) aux.get(0);
                Double valor = 0.0;
                // Only an explicit flag of 0 takes the plain path; a null flag falls into the
                // desoneration branch.
                if ((StaticObjects.getEmpresaRh().getPossuiDesoneracao() != null) && (StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals((short) 0))) {
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssEmpresa(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
                    }
                    // Employer INSS is the prorated base times percEmpresa, e.g. 1000.00 at 20% is
                    // 200.00. In this branch it is posted with debCred 0 even when it is zero.
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercEmpresa() / 100), 2);
                    l = criarLancamentoGerencial((short) 0, valor, planoImposto.getHistoricoInssEmpresa().getDescricao(),
                            centroCusto, planoImposto.getPlanoCGInssEmpresa(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);

                } else {
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssEmpresa(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
                    }
                    // Example: 200.00 with 25% desoneration removes 50.00 and leaves 150.00; if
                    // nothing remains, no entry is posted. There is no last-item remainder for
                    // this tax.
                    Double percDesoneracao = getPercDesoneracao(mov.getAberturaPeriodo());
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercEmpresa() / 100), 2);
                    valor = ContatoFormatUtil.arrredondarNumero(valor - (ContatoFormatUtil.arrredondarNumero(valor / 100 * percDesoneracao, 2)), 2);
                    if (valor > 0) {
                        l = criarLancamentoGerencial((short) 0, valor, planoImposto.getHistoricoInssEmpresa().getDescricao(),
                                centroCusto, planoImposto.getPlanoCGInssEmpresa(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                        lancs.add(l);
                    }
                }

                //RAT
                if ((planoImposto.getIncideImpostoGuiInss() != null) && (planoImposto.getIncideImpostoGuiInss().equals((short) 1))) {
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssRat(), planoImposto.getHistoricoInssRat(), centroCusto, "RAT", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de RAT incorreto. ");
                    }
                    // RAT is the prorated base times indiceFAP times the RAT percentage, e.g.
                    // 1000.00 x 1.0 x 2% = 20.00.
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getIndiceFAP()) * (StaticObjects.getEmpresaRh().getPercRat() / 100), 2);
                    // On the last item the amount is the tax on the whole undivided base minus
                    // what earlier items posted, so the parts add up to the undivided tax: a total
                    // of 60.00 with 39.99 posted earlier leaves 20.01 here.
                    if (contadorLista == tamLista) {
                        valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * StaticObjects.getEmpresaRh().getIndiceFAP()) * (StaticObjects.getEmpresaRh().getPercRat() / 100), 2)
                                - getValorAcumulado(hashTotalPagamento, "RAT");
                    } else {
                        // Only items before the last feed the running sum that the last item
                        // subtracts.
                        getAcumulaValorLancamento("RAT", hashTotalPagamento, valor);
                    }
                    l = criarLancamentoGerencial((short) 0, valor, planoImposto.getHistoricoInssRat().getDescricao(),
                            centroCusto, planoImposto.getPlanoCGInssRat(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);
                }

                //TERCEIROS
                if ((planoImposto.getIncideImpostoGuiInss() != null) && (planoImposto.getIncideImpostoGuiInss().equals((short) 1))) {
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssTerceiros(), planoImposto.getHistoricoInssTerceiros(), centroCusto, "INSS DE TERCEIROS", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de TERCEIROS incorreto. ");
                    }
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercTerceiros() / 100), 2);
                    if (contadorLista == tamLista) {
                        // Same remainder rule as RAT, kept under the TERCEIROS key.
                        valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (StaticObjects.getEmpresaRh().getPercTerceiros() / 100)), 2) - getValorAcumulado(hashTotalPagamento, "TERCEIROS");
                    } else {
                        getAcumulaValorLancamento("TERCEIROS", hashTotalPagamento, valor);
                    }
                    l = criarLancamentoGerencial((short) 0, valor, planoImposto.getHistoricoInssTerceiros().getDescricao(),
                            centroCusto, planoImposto.getPlanoCGInssTerceiros(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);
                }

                //Imposto de autonomo (frete e SEST)
                if (mov.getColaborador().getTipoColaborador().getIdentificador().equals(2L)) {
                    //Para os colaboradores do tipo 2 o imposto vai para o centro de custo do colaborador
                    centroCusto = mov.getColaborador().getCentroCusto();
                    l = new LancamentoCtbGerencial();
                    // Unlike the first lookup, this one throws inside this block when no row
                    // exists for the employee's own center. planoImposto is replaced by the row
                    // found.
                    aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCaculo);
                    if (aux.size() > 1) {
                        String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome();
                        for (Object objj : aux) {
                            PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
                            retorno += " " + p.getIdentificador().toString() + ";";
                        }
                        throw new ExceptionPlanoContaEventoNotFound(retorno);
                    } else if (aux.isEmpty() || aux.size() == 0) {
                        throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome());
                    }
                    planoImposto = (PlanoContaImpostoFolha) aux.get(0);
                    // Validation checks the autonomo-frete account with the INSS Empresa history,
                    // and the frete entry below is posted to that account and history.
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGInssAutonomoFrete(), planoImposto.getHistoricoInssEmpresa(), centroCusto, "AUTONOMO-FRETE", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome() + ": " + "Parametrização Incorreta Para autonomo Frete.");
                    }
                    valor = 0.0;
                    // Freight is the prorated base times percFrete, with no last-item remainder
                    // adjustment.
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercFrete() / 100), 2);
                    l = criarLancamentoGerencial((short) 1, valor, planoImposto.getHistoricoInssEmpresa().getDescricao(), centroCusto,
                            planoImposto.getPlanoCGInssAutonomoFrete(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);

                    // SEST uses percSEST on the same prorated base and posts to the SEST/SENAC
                    // account and history of the same parametrization row.
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercSEST() / 100), 2);
                    l = criarLancamentoGerencial((short) 1, valor, planoImposto.getHistoricoInssSestSenac().getDescricao(), centroCusto,
                            planoImposto.getPlanoCGInssSestSenac(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);
                }

                //Aposentadoria Especial
                if ((mov.getColaborador().getCategoriaSefip() != null) && (mov.getColaborador().getCategoriaSefip().getCodigo().equals("04"))) {
                    //Para os colaboradores com codigo da categoria do sefip -  aposento especial 
                    centroCusto = mov.getColaborador().getCentroCusto();
                    l = new LancamentoCtbGerencial();
                    // Looked up again for the employee's own center, needing exactly one row as in
                    // the freight block.
                    aux = DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCaculo);
                    if (aux.size() > 1) {
                        String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome();
                        for (Object objj : aux) {
                            PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
                            retorno += " " + p.getIdentificador().toString() + ";";
                        }
                        throw new ExceptionPlanoContaEventoNotFound(retorno);
                    } else if (aux.isEmpty() || aux.size() == 0) {
                        throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome());
                    }
                    planoImposto = (PlanoContaImpostoFolha) aux.get(0);
                    if (!validarPlanoContaImposto(planoImposto.getPlanoCGAposentEspecial(), planoImposto.getHistoricoAposentEspecial(), centroCusto, "APOSENTADORIA ESPECIAL", planoImposto.getIdentificador())) {
                        throw new ExceptionPlanoContaEventoNotFound("Aposentadoria Especial  sem plano de conta ou historico padrão para o centro de custo " + centroCusto.getNome());
                    }
                    valor = 0.0;
                    // The rate is percAposentadoriaEspecial25Anos on the prorated base; the last
                    // item takes the remainder against the APOSENTADORIA sum, the same way RAT
                    // does.
                    valor = ContatoFormatUtil.arrredondarNumero(valorBase * (StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial25Anos() / 100), 2);
                    if (contadorLista == tamLista) {
                        valor = ContatoFormatUtil.arrredondarNumero(((mov.getBcInssSalario()) + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (StaticObjects.getEmpresaRh().getPercAposentadoriaEspecial25Anos() / 100), 2) - getValorAcumulado(hashTotalPagamento, "APOSENTADORIA");
                    } else {
                        getAcumulaValorLancamento("APOSENTADORIA", hashTotalPagamento, valor);
                    }
                    l = criarLancamentoGerencial((short) 1, valor, planoImposto.getHistoricoAposentEspecial().getDescricao(), centroCusto,
                            planoImposto.getPlanoCGAposentEspecial(), mov.getAberturaPeriodo().getDataFinal(), integracao.getDataAtualizacao(), integracao.getEmpresa(), (short) 1);
                    lancs.add(l);
                }

                //Ferias e Decimo Terceiro
                if ((empresaRh.getContabilizarProvisaoGerencialMensal() != null) && (empresaRh.getContabilizarProvisaoGerencialMensal().equals((short) 1))
                        && contadorLista.equals(tamLista)) {
                    // Each provision helper returns null when there is nothing to post, and such
                    // results are skipped.
                    l = valorProvisaoFerias(mov);
                    if (l != null) {
                        lancs.add(l);
                    }

                    l = valorProvisaoDecimoTerceiro(mov);
                    if (l != null) {
                        lancs.add(l);
                    }
                }
            } else {
                // Reached when the first lookup returns no rows for this item's cost center and
                // payroll type.
                throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: " + tipoCaculo.getDescricao());
            }
        }
        //Cria Lançamentos Gerenciais
        mov.getLancsGerenciais().addAll(getItensLancamentosGerenciais(lancs, mov));
    }

    /**
     * Returns true when both the managerial account and the standard history are set. Otherwise it
     * throws ExceptionService naming the tax, the cost center and the parametrization identifier,
     * so it never returns false.
     */
    private static boolean validarPlanoContaImposto(PlanoContaGerencial plano, HistoricoPadrao h, CentroCusto centroCusto, String imposto, Long idP) throws ExceptionService {
        if ((plano == null) || (h == null)) {
            throw new ExceptionService("Primeiro, informe a conta gerencial e historico Padrão para "
                    + imposto + " para o centro: " + centroCusto.getNome() + " IDENTIFICADOR: " + idP.toString());
        }
        return true;
    }

    /**
     * Builds an unsaved entry. The tipoLancamento argument becomes debCred, while the entry's own
     * tipoLancamento is fixed at 2 and provRealizado at 1; dataCadastro also serves as the
     * expected date.
     */
    private static LancamentoCtbGerencial criarLancamentoGerencial(Short tipoLancamento, Double valor, String historico,
            CentroCusto centroCusto, PlanoContaGerencial planoConta, Date dataCadastro, Timestamp dataAtualizacao, Empresa empresa, Short gerado) {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setCentroCusto(centroCusto);
        l.setDataAtualizacao(dataAtualizacao);
        l.setDataCadastro(dataCadastro);
        l.setDataPrevista(dataCadastro);
        l.setDebCred(tipoLancamento);
        l.setProvRealizado((short) 1);
        l.setTipoLancamento((short) 2);
        l.setEmpresa(empresa);
        l.setGerado(gerado);
        l.setHistorico(historico);
        l.setPlanoContaGerencial(planoConta);
        l.setValor(valor);
        return l;
    }

    /**
     * Loads the employee's cost-center allocation items whose allocation period equals the start
     * date of the movement's period, using the shared Hibernate session. The caller later appends
     * the remainder item to the returned list.
     */
    private static List getItensAlocacaoFolha(MovimentoFolha mov) {
        String hql = " from ItemMovCentroCustoColaborador item "
                + " where "
                + " item.colaborador = :colaborador "
                + " and "
                + " item.movimentoCentroCusto.periodoAlocacao = :periodoApuracao";
        return (List) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", mov.getColaborador())
                .setDate("periodoApuracao", mov.getAberturaPeriodo()
                        .getDataInicio()).list();
    }

    /**
     * Wraps each entry together with the movement in an ItemLancGerencialFolha and keeps the input
     * order.
     */
    private static List getItensLancamentosGerenciais(List lancs, MovimentoFolha mov) {
        List itens = new ArrayList();
        for (Object object : lancs) {
            LancamentoCtbGerencial lancamento = (LancamentoCtbGerencial) object;
            ItemLancGerencialFolha item = new ItemLancGerencialFolha(mov, lancamento);
            itens.add(item);
        }
        return itens;
    }

    /**
     * Reads the desoneration percentage of the employer INSS calculation linked to this period
     * opening. uniqueResult fails if more than one calculation matches. No row, null or a
     * non-positive value gives 0.0, which makes the deduction zero.
     */
    private static Double getPercDesoneracao(AberturaPeriodo aberturaPeriodo) {
        String hql = " select coalesce(c.percDesoneracao,0) "
                + " from CalculoInssEmpresa c "
                + " inner join c.aberturasPeriodo abr "
                + " where "
                + " abr.aberturaPeriodo = :aberturaPeriodo ";

        Double percDesoneracao = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("aberturaPeriodo", aberturaPeriodo)
                .uniqueResult();

        return (percDesoneracao == null || percDesoneracao <= 0) ? 0.0 : percDesoneracao;
    }

    /**
     * Adds valorLancamento to the running sum under chave, or starts a new sum when the key is
     * absent; e.g. 19.99 and then 20.00 leaves 39.99.
     */
    private static void getAcumulaValorLancamento(String chave, HashMap hash, Double valorLancamento) {
        if (hash.containsKey(chave)) {
            Double valor = (Double) hash.get(chave);
            valor += valorLancamento;
            hash.put(chave, valor);
        } else {
            hash.put(chave, valorLancamento);
        }
    }

    /**
     * Returns the running sum for chave, or 0.0 when no earlier item stored one, as happens with a
     * single allocation item.
     */
    private static Double getValorAcumulado(HashMap hashTotalPagamento, String chave) {
        if (hashTotalPagamento.containsKey(chave)) {
            return (Double) hashTotalPagamento.get(chave);
        } else {
            return 0.0;
        }
    }

    /**
     * Builds the monthly vacation provision entry by reading valorMensal of the employee's
     * provision item whose provision period equals the period end date. A missing or non-positive
     * value returns null. Otherwise exactly one parametrization must exist for the employee's cost
     * center and carry the vacation provision account and history, or ExceptionService is thrown.
     * The entry uses debCred 0 and the movement's own update time and company.
     */
    private static LancamentoCtbGerencial valorProvisaoFerias(MovimentoFolha mov) throws ExceptionService {
        Colaborador colaborador = mov.getColaborador();
        Date periodo = mov.getAberturaPeriodo().getDataFinal();
        String hql = " select coalesce(item.valorMensal,0) "
                + " from ItemProvisaoFerias item "
                + " where "
                + " item.colaborador = :colaborador"
                + " and "
                + " item.provisao.periodo = :periodo ";

        Double valorProvisaoMensal = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setEntity("colaborador", colaborador)
                .uniqueResult();

        // The parametrization is required only when there is a positive amount to post.
        if ((valorProvisaoMensal != null) && (valorProvisaoMensal > 0)) {
            List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(mov.getColaborador().getCentroCusto());
            if (ret.size() > 1) {
                String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: "
                        + "\nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome() +
                        "\n  Id: ";
                for (Object obj : ret) {
                    PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
                    retorno += " " + p.getIdentificador().toString() + ";";
                }
                throw new ExceptionService(retorno);
            }
            if (ret.isEmpty() || ret.size() == 0) {
                throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: "
                        + "\nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome());
            }
            PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);

            if (valorProvisaoMensal > 0) {
                if ((p.getPlanoCGFeriasProv() != null) && (p.getHistoricoFeriasProv() != null)) {
                    Short tipoLancamento = (short) 0;
                    Double valor = valorProvisaoMensal;
                    PlanoContaGerencial planoConta = p.getPlanoCGFeriasProv();
                    String historico = p.getHistoricoFeriasProv().getDescricao();
                    return criarLancamentoGerencial(tipoLancamento, valor, historico, mov.getColaborador().getCentroCusto(), planoConta, periodo, mov.getDataAtualizacao(), mov.getEmpresa(), (short) 1);
                } else {
                    throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: "
                            + "\nCentro de custo: "
                            + mov.getColaborador().getCentroCusto().getNome()
                            + "\nValores de Ferias para Provisão ".toUpperCase()
                            + "\nIDENTIFICADOR: " + p.getIdentificador());
                }
            }
        }
        return null;
    }

    /**
     * Follows the same steps as valorProvisaoFerias, but for the thirteenth-salary provision item.
     * It reuses the same parametrization lookup and posts to the DecSalarioProv account and
     * history, returning null when the monthly amount is missing or not positive.
     */
    private static LancamentoCtbGerencial valorProvisaoDecimoTerceiro(MovimentoFolha mov) throws ExceptionService {
        Colaborador colaborador = mov.getColaborador();
        Date periodo = mov.getAberturaPeriodo().getDataFinal();
        String hql = " select coalesce(item.valorMensal,0) "
                + " from ItemProvisaoDec item "
                + " where "
                + " item.colaborador = :colaborador"
                + " and "
                + " item.provisao.periodo = :periodo ";

        Double valorProvisaoDec = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setEntity("colaborador", colaborador)
                .uniqueResult();

        // As for vacations, an absent or zero thirteenth-salary amount skips the parametrization
        // checks entirely.
        if ((valorProvisaoDec != null) && (valorProvisaoDec > 0)) {
            List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(mov.getColaborador().getCentroCusto());
            if (ret.size() > 1) {
                String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: "
                        + "\nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome() +
                        "\n  Id: ";
                for (Object obj : ret) {
                    PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
                    retorno += " " + p.getIdentificador().toString() + ";";
                }
                throw new ExceptionService(retorno);
            }
            if (ret.isEmpty() || ret.size() == 0) {
                throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: "
                        + "\nCentro de custo: " + mov.getColaborador().getCentroCusto().getNome());
            }
            PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);
            if (valorProvisaoDec > 0) {
                if ((p.getPlanoCGDecSalarioProv() != null) && (p.getHistoricoDecSalarioProv() != null)) {
                    Short tipoLancamento = (short) 0;
                    Double valor = valorProvisaoDec;
                    PlanoContaGerencial planoConta = p.getPlanoCGDecSalarioProv();
                    String historico = p.getHistoricoDecSalarioProv().getDescricao();
                    return criarLancamentoGerencial(tipoLancamento, valor, historico, mov.getColaborador().getCentroCusto(), planoConta, periodo, mov.getDataAtualizacao(), mov.getEmpresa(), (short) 1);
                } else {
                    throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: "
                            + "\nCentro de custo: "
                            + mov.getColaborador().getCentroCusto().getNome()
                            + "\nValores de Provisao Decimo Terceiro ".toUpperCase()
                            + "\nIDENTIFICADOR: " + p.getIdentificador());
                }
            }
        }
        return null;
    }
}
