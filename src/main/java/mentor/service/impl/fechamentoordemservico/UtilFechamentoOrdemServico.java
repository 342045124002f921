/*
 * Saves the closing of a maintenance service order. It rebuilds the consumption record from the
 * products listed under each procedure and records the control-point readings entered on the
 * closing. It then sets the order and schedule status from the closing flag and persists the
 * order. Depending on two flags, it adds a management accounting entry per executor and spawns a
 * follow-up order for services left pending. saveFechamentoOrdemServico is the only public entry
 * point; the private helpers run from it in a fixed order and change the passed closing in place.
 */
package mentor.service.impl.fechamentoordemservico;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.consumoativo.UtilGerarRequisicaoConsumoAtivo;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class UtilFechamentoOrdemServico {

    /**
     * Flags use 1 for yes. The map always holds "FECHAMENTO" with the closing taken from the saved
     * order. It holds "OS" only when the closing is marked closed and gerarNovaOs is 1, and that
     * value is null when no service was pending.
     */
    public static HashMap saveFechamentoOrdemServico(FechamentoOrdemServico fechamento, Short gerarNovaOs, Short gerarLancGerenExecutante) throws ExceptionService, ExceptionDatabase {
        HashMap hashToReturn = new HashMap<>();

        // Consumption and readings are attached to the closing before the order is saved below, so
        // the save sees the rebuilt ConsumoAtivo (or null) and the links to the new readings.
        gerarAtualizarConsumo(fechamento);
        gerarColeta(fechamento);

        OrdemServico os = fechamento.getOrdemServico();
        // osFechada 1 sets status 1 on the order and on its schedule, if any. Any other value sets
        // both to 0, so saving an open closing puts a previously closed order back to 0.
        if (fechamento.getOsFechada().shortValue() == 1) {
            os.setStatus((short) 1);
            if (os.getCronogramaOrdemServico() != null) {
                os.getCronogramaOrdemServico().setStatus((short) 1);
            }
        } else {
            os.setStatus((short) 0);
            if (os.getCronogramaOrdemServico() != null) {
                os.getCronogramaOrdemServico().setStatus((short) 0);
            }
        }

        // Both sides of the order-closing association are set before the save so each object
        // points to the other.
        fechamento.setOrdemServico(os);
        os.setFechamentoOrdemServico(fechamento);

        // The instance returned by the DAO replaces os, and the executors below are read from that
        // saved instance.
        os = (OrdemServico) CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(os);

        // The accounting entries are created after the save, using the plan account from the
        // maintenance options, and are only set on the executors. This method does not save the
        // order again.
        if (gerarLancGerenExecutante.equals((short) 1)) {
            for (Executante e : os.getFechamentoOrdemServico().getExecutantes()) {
                e.setLancamentoCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais()
                        .criarLancamentoCtbGerencial(e, StaticObjects.getOpcoesManutencEquip().getPlanoContaGerFechamentoOsExecutante()));
            }
        }
        hashToReturn.put("FECHAMENTO", os.getFechamentoOrdemServico());

        // The closed check comes first, so gerarNovaOs is only consulted for closed orders.
        if (fechamento.getOsFechada().equals((short) 1) && gerarNovaOs.equals((short) 1)) {
            OrdemServico ordemServico = gerarSalvarNovaOsServicoPendente(fechamento);
            hashToReturn.put("OS", ordemServico);
        }

        return hashToReturn;
    }

    /**
     * Collects services whose executado is 2 and returns null when there are none. Otherwise it
     * builds a new open order plus schedule, dated diasNovaOS days after the latest executor
     * finish, and saves it. It then saves a new open closing holding copies of the pending
     * services, linked back to the source closing through fechamentoOrigem.
     */
    private static OrdemServico gerarSalvarNovaOsServicoPendente(FechamentoOrdemServico fechamento) throws ExceptionDatabase, ExceptionService {
        List<ServicoProcedimento> servicosPendentes = new ArrayList<ServicoProcedimento>();

        for (ServicoProcedimento servicoProcedimento : fechamento.getServicoProcedimentos()) {
            if (servicoProcedimento.getExecutado().equals((short) 2)) {
                servicosPendentes.add(servicoProcedimento);
            }
        }

        if (servicosPendentes.isEmpty()) {
            return null;
        }

        OrdemServico ordemServicoGerada = new OrdemServico();
        CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
        // Example: if the latest executor finish is on the 10th and diasNovaOS is 5, the emission,
        // forecast and programmed dates of the new order and schedule are all the 15th.
        Timestamp data =
                DateUtil.toTimestamp(
                DateUtil.nextDays(
                getDataFinalizacaoOrdemServico(fechamento), StaticObjects.getOpcoesManutencEquip().getDiasNovaOS().intValue()));

        ordemServicoGerada.setCentroCusto(fechamento.getOrdemServico().getCentroCusto());
        ordemServicoGerada.setDataCadastro(new Date());
        ordemServicoGerada.setDataEmissao(data);
        ordemServicoGerada.setDataPrevisao(data);
        ordemServicoGerada.setDataProgramada(data);
        ordemServicoGerada.setDescricaoServico("Ordem de servico gerada devido a existencia de servicos pendentes no fechamento da ordem de serviço código " + fechamento.getOrdemServico().getCodigo() + "Cod.");
        ordemServicoGerada.setEmpresa(fechamento.getOrdemServico().getEmpresa());
        ordemServicoGerada.setEquipamento(fechamento.getOrdemServico().getEquipamento());
        ordemServicoGerada.setFornecedor(fechamento.getOrdemServico().getFornecedor());
        // Most fields are copied from the original order; gerado is set to 1 and status to 0.
        ordemServicoGerada.setGerado((short) 1);
        ordemServicoGerada.setPrioridade(fechamento.getOrdemServico().getPrioridade());
        ordemServicoGerada.setResponsavel(fechamento.getOrdemServico().getResponsavel());
        ordemServicoGerada.setSetorExecutante(fechamento.getOrdemServico().getSetorExecutante());
        ordemServicoGerada.setSolicitante(fechamento.getOrdemServico().getSolicitante());
        ordemServicoGerada.setStatus((short) 0);
        ordemServicoGerada.setTipoServico(fechamento.getOrdemServico().getTipoServico());

        cronograma.setCentroCusto(fechamento.getOrdemServico().getCentroCusto());
        cronograma.setDataCadastro(new Date());
        cronograma.setDataProgramada(data);
        cronograma.setStatus((short) 0);
        cronograma.setTipoServico(fechamento.getOrdemServico().getTipoServico());
        cronograma.setEquipamento(fechamento.getOrdemServico().getEquipamento());
        cronograma.setSimulado((short) 0);
        cronograma.setSetorExecutante(fechamento.getOrdemServico().getSetorExecutante());
        cronograma.setEmpresa(fechamento.getOrdemServico().getEmpresa());
        cronograma.setOrdemServico(ordemServicoGerada);
        // The new schedule gets one link per maintenance plan of the original order, so the
        // follow-up keeps the same plans.
        cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(fechamento.getOrdemServico(), cronograma));

        ordemServicoGerada.setCronogramaOrdemServico(cronograma);

        // The order is saved before the closing is built so the closing references the persisted
        // instance.
        ordemServicoGerada = (OrdemServico) DAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(ordemServicoGerada);

        // Seta o fechamento
        FechamentoOrdemServico fechamentoGerado = new FechamentoOrdemServico();
        fechamentoGerado.setDataCadastro(new Date());
        fechamentoGerado.setEmpresa(fechamento.getEmpresa());
        fechamentoGerado.setOrdemServico(ordemServicoGerada);
        // osFechada 0 leaves the generated closing open, ready to be filled in and closed later.
        fechamentoGerado.setOsFechada((short) 0);
        fechamentoGerado.setServicoProcedimentos(getServicosProcedimentos(servicosPendentes, fechamentoGerado));
        fechamentoGerado.setFechamentoOrigem(fechamento);
        fechamentoGerado = (FechamentoOrdemServico) DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().saveOrUpdate(fechamentoGerado);

        // The link is set on the returned instance only; the order is not saved again here.
        ordemServicoGerada.setFechamentoOrdemServico(fechamentoGerado);

        return ordemServicoGerada;
    }

    /**
     * Returns the latest dataHoraFinal among the executors, seeded with the first one. It requires
     * at least one executor, and every executor must have a final time. Example: finishes at
     * 08:00, 17:30 and 12:00 give 17:30.
     */
    private static Timestamp getDataFinalizacaoOrdemServico(FechamentoOrdemServico fechamento) {
        Timestamp dataToReturn = fechamento.getExecutantes().get(0).getDataHoraFinal();
        for (Executante executante : fechamento.getExecutantes()) {
            if (executante.getDataHoraFinal().after(dataToReturn)) {
                dataToReturn = executante.getDataHoraFinal();
            }
        }
        return dataToReturn;
    }

    /**
     * Builds a new ServicoProcedimento for each pending one, bound to the generated closing. Only
     * company, service, cause-occurrence pairs and pending procedures are carried over.
     */
    private static List<ServicoProcedimento> getServicosProcedimentos(List<ServicoProcedimento> servicosPendentes, FechamentoOrdemServico fechamentoGerado) {
        List<ServicoProcedimento> servicoProcedimentoToReturn = new ArrayList<ServicoProcedimento>();

        for (ServicoProcedimento servicoProcedimento : servicosPendentes) {
            ServicoProcedimento servicoProcedimentoToAdd = new ServicoProcedimento();
            servicoProcedimentoToAdd.setDataCadastro(new Date());
            servicoProcedimentoToAdd.setEmpresa(servicoProcedimento.getEmpresa());
            servicoProcedimentoToAdd.setFechamentoOrdemServico(fechamentoGerado);
            servicoProcedimentoToAdd.setServico(servicoProcedimento.getServico());
            // Both helpers receive the new service so each copied child points to it, not to the
            // original.
            servicoProcedimentoToAdd.setOcorrenciaCausa(getOcorrenciasCausas(servicoProcedimento, servicoProcedimentoToAdd));
            servicoProcedimentoToAdd.setProcedimento(getProcedimentos(servicoProcedimento, servicoProcedimentoToAdd));
            servicoProcedimentoToReturn.add(servicoProcedimentoToAdd);
        }

        return servicoProcedimentoToReturn;
    }

    /**
     * Copies every cause-occurrence pair without filtering, each with a new registration date.
     */
    private static List<OcorrenciaCausa> getOcorrenciasCausas(ServicoProcedimento servicoProcedimento, ServicoProcedimento servicoProcedimentoToAdd) {
        List<OcorrenciaCausa> ocorrenciasCausasToReturn = new ArrayList<OcorrenciaCausa>();

        for (OcorrenciaCausa ocorrenciaCausa : servicoProcedimento.getOcorrenciaCausa()) {
            OcorrenciaCausa ocorrenciaCausaToAdd = new OcorrenciaCausa();
            ocorrenciaCausaToAdd.setCausa(ocorrenciaCausa.getCausa());
            ocorrenciaCausaToAdd.setDataCadastro(new Date());
            ocorrenciaCausaToAdd.setEmpresa(ocorrenciaCausa.getEmpresa());
            ocorrenciaCausaToAdd.setOcorrencia(ocorrenciaCausa.getOcorrencia());
            ocorrenciaCausaToAdd.setServicoProcedimento(servicoProcedimentoToAdd);
            ocorrenciasCausasToReturn.add(ocorrenciaCausaToAdd);
        }

        return ocorrenciasCausasToReturn;
    }

    /**
     * Only procedures with executado 2 are copied, and only their description and company.
     * Procedures with a null executado are skipped, and products are not carried over.
     */
    private static List<Procedimento> getProcedimentos(ServicoProcedimento servicoProcedimento, ServicoProcedimento servicoProcedimentoToAdd) {
        List<Procedimento> procedimentosToReturn = new ArrayList<Procedimento>();

        for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
            if (procedimento.getExecutado() != null && procedimento.getExecutado().shortValue() == 2) {
                Procedimento procedimentoToAdd = new Procedimento();
                procedimentoToAdd.setDataCadastro(new Date());
                procedimentoToAdd.setDescricao(procedimento.getDescricao());
                procedimentoToAdd.setEmpresa(procedimento.getEmpresa());
                procedimentoToAdd.setServicoProcedimento(servicoProcedimentoToAdd);
                procedimentosToReturn.add(procedimentoToAdd);
            }
        }

        return procedimentosToReturn;
    }

    /**
     * Returns an empty list when the order has no plans or the list is null, so the schedule never
     * gets a null plan list.
     */
    private static List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
        if (os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * Reuses the closing's existing ConsumoAtivo or creates one, then refills its header from the
     * closing. Products from all procedures are merged by grade, movement type and stock center,
     * and their quantities are summed. Each merged product is turned into an item. With at least
     * one item, a requisition is generated; with none, the closing's consumption is set to null.
     */
    private static void gerarAtualizarConsumo(FechamentoOrdemServico fechamento) throws ExceptionService {
        ConsumoAtivo cons = fechamento.getConsumoAtivo();
        List<HashMap> aux = new ArrayList<HashMap>();
        List<ProdutoPrevManutencao> listProd = new ArrayList<ProdutoPrevManutencao>();
        if (cons == null) {
            cons = new ConsumoAtivo();
            cons.setDataCadastro(new Date());
        } else {
            // Clearing the old items keeps a repeated save from adding the same products twice.
            cons.getItemConsumoAtivo().clear();
        }
        cons.setDataConsumo(fechamento.getDataFechamento());
        cons.setDataMovimentacao(fechamento.getDataFechamento());
        cons.setOrdemServico(fechamento.getOrdemServico());
        cons.setEquipamento(fechamento.getOrdemServico().getEquipamento());
        cons.setSolicitante(fechamento.getOrdemServico().getResponsavel());
        cons.setEmpresa(fechamento.getEmpresa());
        cons.setObservacao(fechamento.getObservacao());
        for (ServicoProcedimento servProc : fechamento.getServicoProcedimentos()) {
            for (Procedimento proc : servProc.getProcedimento()) {

                for (ProdutoPrevManutencao prod : proc.getProdutosPrevisaoManutencao()) {
                    // The three values are packed into a map because HashMap equality compares
                    // entries. A second product with the same grade, type and center yields an
                    // equal map and is skipped, so only the first occurrence's fields are copied.
                    HashMap hs = new HashMap();
                    hs.put("GRADE_COR", prod.getGradeCor());
                    hs.put("TIPO_MOVIMENTO", prod.getTipoMovProdutoCons());

                    hs.put("CENTRO_ESTOQUE", prod.getCentroEstoque());
                    if (!aux.contains(hs)) {
                        aux.add(hs);
                        ProdutoPrevManutencao newProd = new ProdutoPrevManutencao();
                        newProd.setCentroEstoque(prod.getCentroEstoque());
                        newProd.setDataCadastro(prod.getDataCadastro());
                        newProd.setEmpresa(prod.getEmpresa());
                        newProd.setGradeCor(prod.getGradeCor());
                        newProd.setIdentificador(prod.getIdentificador());
                        newProd.setItemConsumoAtivo(prod.getItemConsumoAtivo());
                        newProd.setItemDiagnostico(prod.getItemDiagnostico());
                        newProd.setLoteFabricacao(prod.getLoteFabricacao());
                        newProd.setNaturezaRequisicao(prod.getNaturezaRequisicao());
                        newProd.setPreProdutoPrevManutencao(prod.getPreProdutoPrevManutencao());
                        newProd.setProcedimento(prod.getProcedimento());
                        newProd.setTipoMovProdutoCons(prod.getTipoMovProdutoCons());
                        newProd.setQtdPrevista(prod.getQtdPrevista());
                        newProd.setQtdReal(prod.getQtdReal());
                        newProd.setValorUnitario(prod.getValorUnitario());
                        newProd.setGerarPagamentoAgregado(prod.getGerarPagamentoAgregado());
                        listProd.add(newProd);
                    }
                }
            }
        }
        for (ProdutoPrevManutencao pr : listProd) {
            Double qtdPrevista = 0.0;
            Double qtdReal = 0.0;
            for (ServicoProcedimento servProc : fechamento.getServicoProcedimentos()) {
                for (Procedimento proc : servProc.getProcedimento()) {
                    for (ProdutoPrevManutencao prod : proc.getProdutosPrevisaoManutencao()) {
                        // Grade uses equals and movement type uses Objects.equals, so two null
                        // types match; stock center is compared by reference. Example: procedures
                        // with real quantities 2 and 3 for grade G, type 1 and the same center
                        // object give one merged product with qtdReal 5.
                        if (pr.getGradeCor().equals(prod.getGradeCor()) && Objects.equals(pr.getTipoMovProdutoCons(), prod.getTipoMovProdutoCons()) && pr.getCentroEstoque() == prod.getCentroEstoque()) {
                            qtdPrevista += prod.getQtdPrevista();
                            qtdReal += prod.getQtdReal();
                        }
                    }
                }
            }
            // The summed values overwrite the quantities copied from the first occurrence.
            pr.setQtdPrevista(qtdPrevista);
            pr.setQtdReal(qtdReal);
        }

        for (ProdutoPrevManutencao prod : listProd) {
            convertItemConsumo(prod, cons);
        }

        // The size check decides whether the closing keeps a consumption record at all.
        if (cons.getItemConsumoAtivo().size() > 0) {
            fechamento.setConsumoAtivo(cons);
            new UtilGerarRequisicaoConsumoAtivo().gerarRequisicao(cons);
        } else {
            fechamento.setConsumoAtivo(null);
        }
    }

    /**
     * Adds one item, with a single grade line, to the consumption for the merged product. The
     * item's cost center comes from the order.
     */
    private static void convertItemConsumo(ProdutoPrevManutencao prod, ConsumoAtivo cons) throws ExceptionService {
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setCentroCusto(cons.getOrdemServico().getCentroCusto());
        item.setCentroEstoque(prod.getCentroEstoque());
        // When the product has no stock center, the default center from the maintenance options is
        // used.
        if (item.getCentroEstoque() == null) {
            item.setCentroEstoque(StaticObjects.getOpcoesManutencEquip().getCentroEstoque());
        }
        item.setConsumoAtivo(cons);
        item.setNaturezaRequisicao(prod.getNaturezaRequisicao());
        item.setProduto(prod.getGradeCor().getProdutoGrade().getProduto());
        item.setMovInterno(prod.getTipoMovProdutoCons());
        item.setGerarPagamentoAgregado(prod.getGerarPagamentoAgregado());
        // A null movement type or type 1 uses the product's own unit value. Any other type uses
        // the average price from the stock balance at the movement date for the logged company.
        if (prod.getTipoMovProdutoCons() == null || prod.getTipoMovProdutoCons().shortValue() == 1) {
            item.setValorUnitario(prod.getValorUnitario());
        } else {
            Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(cons.getDataMovimentacao(), item.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, ((short) 9), ((short) 1), null);
            item.setValorUnitario(valorMedio);
        }

        // Example: a unit value of 4.5 and qtdReal 5 give a total of 22.5; the discount is fixed
        // at 0.
        item.setValorTotal(item.getValorUnitario() * prod.getQtdReal());

        item.setValorDesconto(0.0);
        cons.getItemConsumoAtivo().add(item);
        GradeItemConsumoAtivo gi = new GradeItemConsumoAtivo();
        gi.setDataCadastro(cons.getDataCadastro());
        gi.setEmpresa(cons.getEmpresa());
        gi.setGradeCor(prod.getGradeCor());
        gi.setItemConsumoAtivo(item);
        gi.setLoteFabricacao(prod.getLoteFabricacao());
        // The grade line's quantity is the merged real quantity, the same value used for the
        // total.
        gi.setQuantidade(prod.getQtdReal());
        item.getGradeItemConsumoAtivo().add(gi);
    }

    /**
     * Each reading entry on the closing becomes its own Coleta for the order's equipment and is
     * saved on its own. The entry is linked to the saved reading only when the save returns one.
     */
    private static void gerarColeta(FechamentoOrdemServico fechamento) throws ExceptionService {
        if (!fechamento.getFechamOrdemServicoColeta().isEmpty()) {
            for (FechamOrdemServicoColeta f : fechamento.getFechamOrdemServicoColeta()) {
                List<Coleta> listColeta = new ArrayList<Coleta>();
                Coleta c = new Coleta();
                c.setDataCadastro(new Date());
                c.setEmpresa(StaticObjects.getLogedEmpresa());
                c.setAtivo(fechamento.getOrdemServico().getEquipamento());
                c.setTipoPontoControle(f.getTipoPontoControle());
                c.setDataHoraColeta(f.getDataHoraColeta());
                c.setValorColeta(f.getValorColeta());
                // The description is built from the asset's identifier and name, so the order must
                // have equipment.
                c.setDescricao("Nova coleta para Ativo: " + c.getAtivo().getIdentificador() + "-" + c.getAtivo().getNome());
                listColeta.add(c);

                List<Coleta> listColetad = saveColeta(listColeta);
                if (!listColetad.isEmpty()) {
                    f.setColeta(listColetad.get(0));
                }
            }
        }
    }

    /**
     * Sets the previous reading on each Coleta, then runs ColetaUtilities' date-time and value
     * checks. Only if both pass are accumulated values computed and the readings saved. Otherwise
     * the list comes back empty and the caller leaves the entry without a reading.
     */
    private static List<Coleta> saveColeta(List<Coleta> coletas) throws ExceptionService {
        List<Coleta> listColeta = new ArrayList<Coleta>();
        ColetaUtilities.setColetaAnterior(coletas);
        if (ColetaUtilities.validarDataHoraColetaAnterior(coletas) && ColetaUtilities.validarValorColetaAnterior(coletas)) {
            ColetaUtilities.calculaValorAcumulado(coletas);
            listColeta = ColetaUtilities.saveColetas(coletas);
        }

        return listColeta;
    }
}
