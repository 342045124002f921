/*
 * Exercises the maintenance-order closing screen, and the order cancellation screen, against a
 * live database. Tests build orders through fechamento, which gives each one service and one
 * executor timed from a fixed base time a day back. The screen then runs on the Swing event thread
 * through setCurrentObject with deleteAction, confirmAction or isValidBeforeSave, or through its
 * order finder. Results are checked in a cleared session. Tests that need particular company
 * maintenance options change the stored row, clear the static objects before opening the screen,
 * and put the saved values back in a finally block.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing of a maintenance order on its screen: the order chosen brings its diagnosis,
 * deleting a closing frees its order, and a closing whose executor works, in the same hours, in
 * another closing is refused.
 */
public class FechamentoOrdemServicoFrameTest {

    /**
     * This is the base instant for all executor times. An executor starts at ONTEM plus whole
     * hours; for example, inicio 1 and horas 3 span ONTEM + 1 h to ONTEM + 4 h.
     */
    private static final long ONTEM = System.currentTimeMillis() - 86400000L;
    private static final long HORA = 3600000L;
    /**
     * Holds only the options rows the class setup created, so the teardown deletes those and
     * leaves rows that already existed.
     */
    private static final List<Object> OPCOES = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The screen reads the company's purchase and maintenance options.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The entity name in each query is the object's simple class name. Only when the
            // company has no row of that type is a new one saved, with just its company set.
            for (Object o : new Object[]{new OpcoesCompraSuprimentos(), new OpcoesManutencEquip()}) {
                if (s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                    PropertyUtils.setProperty(o, "empresa", StaticObjects.getLogedEmpresa());
                    s.save(o);
                    OPCOES.add(o);
                }
            }
            return null;
        });
        // The static objects are cleared after the options are written. Every test that changes
        // options takes the same step before it opens a screen.
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            OPCOES.forEach(s::delete);
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void excluiOFechamentoLiberandoAOrdem() throws Exception {
        // This saved closing (salvar true) runs one hour from ONTEM. Deleting it through the
        // screen must leave the order in place with no closing link.
        FechamentoOrdemServico f = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 1, true));
        FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(f);
            tela.deleteAction();
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(FechamentoOrdemServico.class, f.getIdentificador()));
            OrdemServico os = s.get(OrdemServico.class, f.getOrdemServico().getIdentificador());
            assertNull(os.getFechamentoOrdemServico());
            // The order survives the closing's deletion, so the test removes the order itself.
            s.delete(os);
            return null;
        });
    }

    @Test
    public void recusaOExecutanteOcupadoEmOutroFechamento() throws Exception {
        // The same unsaved Pessoa is passed to both fechamento calls. The first call saves it, and
        // the second sees its identifier and reuses it.
        Pessoa mecanico = new Pessoa();
        // The saved closing spans hours 0 to 2 and the unsaved one spans hours 1 to 4. For this
        // executor they overlap between hour 1 and hour 2.
        FechamentoOrdemServico outro = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, mecanico, 0, 2, true));
        FechamentoOrdemServico novo = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, mecanico, 1, 3, false));
        FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
        try {
            naEdt(() -> {
                tela.setCurrentObject(novo);
                assertFalse(tela.isValidBeforeSave());
            });
            // The expected text names the saved closing's identifier and the executor's name. It
            // is matched as a substring of any collected message, and the failure message prints
            // all of them.
            String conflito = "-Fechamento Id. " + outro.getIdentificador() + "\nExecutante " + mecanico.getNome();
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains(conflito)));
        } finally {
            // This cleanup runs even when an assertion fails. The person is deleted last, after
            // the orders whose executors refer to it.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(OrdemServico.class, outro.getOrdemServico().getIdentificador()));
                s.delete(s.get(OrdemServico.class, novo.getOrdemServico().getIdentificador()));
                s.delete(s.get(Pessoa.class, mecanico.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Closing an open order whose service is left pending (executado 2), with the options asking
     * for a new order 5 days after the work: the order is closed, and a new open order is saved for
     * 5 days after the executante's end, with its own open closing holding the pending service.
     */
    @Test
    public void fecharComServicoPendenteGeraNovaOrdem() throws Exception {
        FechamentoOrdemServico f = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 2, false));
        f.getOrdemServico().setStatus((short) 0);
        f.getServicoProcedimentos().get(0).setExecutado((short) 2);
        f.setOsFechada((short) 1);
        f.setFechamOrdemServicoColeta(new ArrayList<>());
        // The current gerarNovaOS, diasNovaOS and gerarLancGerFechamOsExecutante values are
        // returned before the managed options row is changed, so the finally block can write them
        // back.
        Object[] antes = CoreBdUtil.getInstance().executeWork(s -> {
            OpcoesManutencEquip o = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            Object[] a = {o.getGerarNovaOS(), o.getDiasNovaOS(), o.getGerarLancGerFechamOsExecutante()};
            o.setGerarNovaOS((short) 1);
            o.setDiasNovaOS(5);
            o.setGerarLancGerFechamOsExecutante((short) 0);
            return a;
        });
        StaticObjects.clear();
        // Messages are cleared so that the contains check below sees only this closing's messages.
        TelasTeste.MENSAGENS.clear();
        try {
            FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(f);
                tela.confirmAction();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                OrdemServico os = s.get(OrdemServico.class, f.getOrdemServico().getIdentificador());
                assertEquals(Short.valueOf((short) 1), os.getStatus());
                List<FechamentoOrdemServico> gerados = s.createQuery("from FechamentoOrdemServico f where f.fechamentoOrigem = :f").setParameter("f", os.getFechamentoOrdemServico()).list();
                assertEquals(1, gerados.size());
                FechamentoOrdemServico gerado = gerados.get(0);
                OrdemServico nova = gerado.getOrdemServico();
                assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Ordem de Serviço Id. " + nova.getIdentificador() + ", Código " + nova.getCodigo()
                        + " gerada para cobrir os Serviços Pendentes!"));
                assertEquals(Short.valueOf((short) 0), nova.getStatus());
                // The executor ends at ONTEM + 2 h (inicio 0, horas 2). Adding 5 days of 86400000
                // ms gives ONTEM + 7200000 + 432000000 ms.
                assertEquals(ONTEM + 2 * HORA + 5 * 86400000L, nova.getDataProgramada().getTime());
                assertEquals(Short.valueOf((short) 0), gerado.getOsFechada());
                assertEquals(1, gerado.getServicoProcedimentos().size());
                // The generated closing and its new order are deleted first, then the original
                // order, then the executor's person.
                s.delete(gerado);
                s.delete(nova);
                s.delete(os);
                s.delete(s.get(Pessoa.class, f.getExecutantes().get(0).getPessoa().getIdentificador()));
                return null;
            });
        } finally {
            // Runs whether the checks pass or fail, putting back the three option values captured
            // before the change.
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesManutencEquip o = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
                o.setGerarNovaOS((Short) antes[0]);
                o.setDiasNovaOS((Integer) antes[1]);
                o.setGerarLancGerFechamOsExecutante((Short) antes[2]);
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * Closing the order of a tractor whose hour meter was last read at 100 on 1 June, with the
     * meter read at 160 on 8 June: the reading becomes the tractor's second, 160 - 100 = 60
     * accumulated, following the first, and the closing's entry holds it.
     */
    @Test
    public void fecharComLeituraGeraAColetaDoAtivo() throws Exception {
        // This is an unsaved one-hour closing. The second work saves the tractor, the hour-meter
        // type and its first reading (number 1, value 100, accumulated 0), and returns them as an
        // array of asset, type and reading.
        FechamentoOrdemServico f = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 1, false));
        Object[] ativo = CoreBdUtil.getInstance().executeWork(s -> {
            Equipamento trator = new Equipamento();
            trator.setNome("TRATOR " + System.nanoTime());
            s.save(trator);
            TipoPontoControle horimetro = new TipoPontoControle();
            horimetro.setDescricao("HORIMETRO");
            horimetro.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(horimetro);
            Coleta primeira = ColetaUtilities.createColeta(trator, horimetro);
            primeira.setDataHoraColeta(DateUtil.intToDate(2024, 6, 1));
            primeira.setValorColeta(100);
            primeira.setValorAcumulado(0);
            primeira.setNumeroColeta(1L);
            s.save(primeira);
            return new Object[]{trator, horimetro, primeira};
        });
        f.getOrdemServico().setStatus((short) 0);
        // The order is reassigned to the tractor, so the closing's reading is taken for that
        // asset.
        f.getOrdemServico().setEquipamento((Equipamento) ativo[0]);
        // The entry carries only the type, date and value. The reading number and accumulated
        // value are left for the save to set.
        FechamOrdemServicoColeta leitura = new FechamOrdemServicoColeta();
        leitura.setFechamentoOrdemServico(f);
        leitura.setTipoPontoControle((TipoPontoControle) ativo[1]);
        leitura.setDataHoraColeta(DateUtil.intToDate(2024, 6, 8));
        leitura.setValorColeta(160);
        f.setFechamOrdemServicoColeta(new ArrayList<>(Arrays.asList(leitura)));
        FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(f);
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            // Ordering by reading number puts the closing's new reading at index 1, after the
            // first reading made above.
            List<Coleta> coletas = s.createQuery("from Coleta c where c.ativo = :a order by c.numeroColeta").setParameter("a", ativo[0]).list();
            assertEquals(2, coletas.size());
            Coleta nova = coletas.get(1);
            assertEquals(Long.valueOf(2), nova.getNumeroColeta());
            assertEquals(Integer.valueOf(60), nova.getValorAcumulado());
            assertEquals(coletas.get(0), nova.getColetaAnterior());
            // The saved closing is found through its order's asset. Its reading entry must point
            // to that same new reading.
            FechamentoOrdemServico salvo = (FechamentoOrdemServico) s.createQuery("from FechamentoOrdemServico f where f.ordemServico.equipamento = :a").setParameter("a", ativo[0]).uniqueResult();
            assertEquals(nova, s.createQuery("select l.coleta from FechamOrdemServicoColeta l where l.fechamentoOrdemServico = :f").setParameter("f", salvo).uniqueResult());
            OrdemServico os = salvo.getOrdemServico();
            // The order is deleted and flushed first, taking the closing and its entry that refer
            // to the new reading. Next, the readings' links to each other are cleared and flushed
            // so each reading can be deleted.
            s.delete(os);
            s.flush();
            for (Coleta c : coletas) {
                c.setColetaAnterior(null);
                c.setColetaPosterior(null);
            }
            s.flush();
            coletas.forEach(s::delete);
            s.delete(s.get(Pessoa.class, f.getExecutantes().get(0).getPessoa().getIdentificador()));
            s.delete(s.get(Equipamento.class, ((Equipamento) ativo[0]).getIdentificador()));
            s.delete(s.get(TipoPontoControle.class, ((TipoPontoControle) ativo[1]).getIdentificador()));
            return null;
        });
    }

    /**
     * Saving a closing with the options asking for the executors' managerial entries: the
     * executor of 2 hours at 50.00 gets a debit of 100.00 on the options' account, dated on the
     * start of the work.
     */
    @Test
    public void fechamentoGeraOLancamentoGerencialDoExecutante() throws Exception {
        // Two hours at 50.0 per hour give the executor a valorTotal of 100.0, which is the amount
        // the entry must carry.
        FechamentoOrdemServico f = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 2, false));
        f.getOrdemServico().setStatus((short) 0);
        f.setFechamOrdemServicoColeta(new ArrayList<>());
        PlanoContaGerencial conta = new PlanoContaGerencial();
        // The account is saved in the same work that switches the options to use it. The previous
        // values are returned for restoring later.
        Object[] antes = CoreBdUtil.getInstance().executeWork(s -> {
            conta.setDescricao("MAO DE OBRA DE MANUTENCAO");
            s.save(conta);
            OpcoesManutencEquip o = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            Object[] a = {o.getGerarNovaOS(), o.getGerarLancGerFechamOsExecutante(), o.getPlanoContaGerFechamentoOsExecutante()};
            o.setGerarNovaOS((short) 0);
            o.setGerarLancGerFechamOsExecutante((short) 1);
            o.setPlanoContaGerFechamentoOsExecutante(conta);
            return a;
        });
        StaticObjects.clear();
        List<Object> lancado;
        // lancado is filled in the finally block, so the entry is read and all rows are removed
        // even if the screen throws. The comparison runs only after that cleanup.
        try {
            FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(f);
                tela.confirmAction();
            });
        } finally {
            lancado = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                OrdemServico os = s.get(OrdemServico.class, f.getOrdemServico().getIdentificador());
                Executante e = os.getFechamentoOrdemServico().getExecutantes().get(0);
                com.touchcomp.basementor.model.vo.LancamentoCtbGerencial l = e.getLancamentoCtbGerencial();
                // Captures the amount, the debit/credit flag, the account identifier and the
                // forecast date as text before the rows are deleted. It is null when no entry
                // exists.
                List<Object> valores = l == null ? null : Arrays.asList(l.getValor(), l.getDebCred(), l.getPlanoContaGerencial().getIdentificador(), DateUtil.dateToStr(l.getDataPrevista()));
                // the closing, its executor and the executor's entry go with the order
                s.delete(os);
                s.delete(s.get(Pessoa.class, e.getPessoa().getIdentificador()));
                OpcoesManutencEquip o = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
                o.setGerarNovaOS((Short) antes[0]);
                o.setGerarLancGerFechamOsExecutante((Short) antes[1]);
                o.setPlanoContaGerFechamentoOsExecutante((PlanoContaGerencial) antes[2]);
                s.flush();
                // The account was saved in an earlier session, so it is merged into this one
                // before deletion. The flush before it first writes the options row with its
                // restored account.
                s.delete(s.merge(conta));
                return valores;
            });
            StaticObjects.clear();
        }
        // Expects 2 h × 50.0 = 100.0, flag 0, the account saved above, and ONTEM as the date,
        // since the work started at inicio 0.
        assertEquals(Arrays.asList(100.0, (short) 0, conta.getIdentificador(), DateUtil.dateToStr(new Date(ONTEM))), lancado);
    }

    /**
     * Closing an order whose two procedures used the same product bought outside (2 and 3 units
     * at 2.50): the closing's consumption of the order's asset holds one item of 5 units, 12.50.
     */
    @Test
    public void fecharComProdutosGeraOConsumoDoAtivo() throws Exception {
        FechamentoOrdemServico f = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 1, false));
        // Product, grade and grade-color are saved in a chain, each pointing to the one before,
        // and the grade-color is returned.
        GradeCor oleo = CoreBdUtil.getInstance().executeWork(s -> {
            Produto p = new Produto();
            p.setNome("OLEO DE MOTOR " + System.nanoTime());
            s.save(p);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            s.save(pg);
            GradeCor gc = new GradeCor();
            gc.setProdutoGrade(pg);
            s.save(gc);
            return gc;
        });
        f.getOrdemServico().setStatus((short) 0);
        f.setFechamOrdemServicoColeta(new ArrayList<>());
        // Each pass adds a new Procedimento with one product line to the service's procedures. The
        // line has movement type 1, the same expected and real quantity, and unit value 2.5.
        for (double qtd : new double[]{2, 3}) {
            Procedimento proc = new Procedimento();
            proc.setServicoProcedimento(f.getServicoProcedimentos().get(0));
            ProdutoPrevManutencao usado = new ProdutoPrevManutencao();
            usado.setProcedimento(proc);
            usado.setGradeCor(oleo);
            usado.setTipoMovProdutoCons((short) 1);
            usado.setQtdPrevista(qtd);
            usado.setQtdReal(qtd);
            usado.setValorUnitario(2.5);
            proc.getProdutosPrevisaoManutencao().add(usado);
            f.getServicoProcedimentos().get(0).getProcedimento().add(proc);
        }
        FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(f);
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            OrdemServico os = s.get(OrdemServico.class, f.getOrdemServico().getIdentificador());
            // Read as null when the order has no closing. The collected messages are used as the
            // text of the first assertion.
            ConsumoAtivo consumo = os.getFechamentoOrdemServico() == null ? null : os.getFechamentoOrdemServico().getConsumoAtivo();
            try {
                assertEquals(TelasTeste.MENSAGENS.toString(), os, consumo.getOrdemServico());
                assertEquals(1, consumo.getItemConsumoAtivo().size());
                ItemConsumoAtivo item = consumo.getItemConsumoAtivo().get(0);
                assertEquals(oleo.getProdutoGrade().getProduto(), item.getProduto());
                assertEquals(5.0, item.getGradeItemConsumoAtivo().get(0).getQuantidade(), 0.0001);
                assertEquals(12.5, item.getValorTotal(), 0.0001);
            } finally {
                // the closing and its consumption go with the order
                s.delete(os);
                // The order's deletion is flushed before the person and product rows are deleted,
                // because the closing's executor and consumption item refer to them.
                s.flush();
                s.delete(s.get(Pessoa.class, f.getExecutantes().get(0).getPessoa().getIdentificador()));
                // Product rows are deleted from grade-color up to product, the reverse of the
                // order in which they were created.
                s.delete(s.get(GradeCor.class, oleo.getIdentificador()));
                s.delete(s.get(ProdutoGrade.class, oleo.getProdutoGrade().getIdentificador()));
                s.delete(s.get(Produto.class, oleo.getProdutoGrade().getProduto().getIdentificador()));
            }
            return null;
        });
    }

    /**
     * The cancellation of an order on its screen opened from the menu: an order that has a closing
     * is refused; a cancellation of an open one is saved and cancels its order (status 2).
     */
    @Test
    public void cancelaSomenteOrdemSemFechamento() throws Exception {
        // One order is saved with a closing and one without. The first order's executor also
        // serves as the authorizer.
        FechamentoOrdemServico fechada = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 1, true));
        FechamentoOrdemServico semFechamento = CoreBdUtil.getInstance().executeWork(s -> fechamento(s, new Pessoa(), 0, 1, false));
        Pessoa autorizador = fechada.getExecutantes().get(0).getPessoa();
        mentor.gui.frame.manutencequipamentos.cancelamentoordemservico.CancelamentoOrdemServicoFrame tela
                = abrir(mentor.gui.frame.manutencequipamentos.cancelamentoordemservico.CancelamentoOrdemServicoFrame.class);
        List<Boolean> validos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        // Both orders pass through the same new record in turn. The finder fields are set, the
        // reason is typed, the screen is copied to the object, and the validation result is
        // recorded. The save then runs with the second order still loaded.
        naEdt(() -> {
            tela.clearScreen();
            tela.newAction();
            for (FechamentoOrdemServico f : Arrays.asList(fechada, semFechamento)) {
                TelasTeste.<mentor.gui.components.swing.entityfinder.SearchEntityFrame>campo(tela, "pnlOs").setCurrentObject(f.getOrdemServico());
                TelasTeste.<mentor.gui.components.swing.entityfinder.SearchEntityFrame>campo(tela, "pnlAutorizador").setCurrentObject(autorizador);
                tela.getTxtMotivoCancelamento().setText("Equipamento vendido antes do reparo");
                tela.screenToCurrentObject();
                validos.add(tela.isValidBeforeSave());
            }
            tela.confirmAction();
        });
        // Only the order with a closing fails validation, and it produces exactly one message.
        assertEquals(Arrays.asList(false, true), validos);
        assertEquals(Arrays.asList("Não é possível cancelar uma Ordem de Serviço que possui Fechamento!"), TelasTeste.MENSAGENS);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            OrdemServico cancelada = s.get(OrdemServico.class, semFechamento.getOrdemServico().getIdentificador());
            assertEquals(Short.valueOf((short) 2), cancelada.getStatus());
            List<com.touchcomp.basementor.model.vo.CancelamentoOrdemServico> cancelamentos = s.createQuery("from CancelamentoOrdemServico c where c.ordemServico = :os")
                    .setParameter("os", cancelada).list();
            assertEquals(1, cancelamentos.size());
            assertEquals("Equipamento vendido antes do reparo", cancelamentos.get(0).getMotivoCancelamento());
            // The cancellation is deleted before the order it refers to. The people go last, after
            // both orders.
            s.delete(cancelamentos.get(0));
            s.delete(cancelada);
            s.delete(s.get(OrdemServico.class, fechada.getOrdemServico().getIdentificador()));
            s.delete(s.get(Pessoa.class, autorizador.getIdentificador()));
            s.delete(s.get(Pessoa.class, semFechamento.getExecutantes().get(0).getPessoa().getIdentificador()));
            return null;
        });
    }

    /**
     * A closing (saved or not) of a new saved order, with one service and the person working from
     * the hour "inicio" of yesterday for "horas" hours.
     */
    /**
     * The order chosen on a new closing brings its diagnosis: a service line for each diagnosed
     * service, with a procedure for each of its diagnosed procedures, described by its
     * observation, all awaiting their execution.
     */
    @Test
    public void aOrdemEscolhidaTrazOsServicosDoDiagnostico() throws Exception {
        // The diagnosis is built bottom up. The service and the procedure are saved first, then
        // the diagnosed service holding them is added to the diagnosis, then the diagnosis is
        // saved, and finally the order that points to it.
        OrdemServico os = CoreBdUtil.getInstance().executeWork(s -> {
            ServicoManutencao servico = new ServicoManutencao();
            servico.setDescricao("TROCA DE OLEO");
            s.save(servico);
            DiagnosticoOSAtivoServProc procedimento = new DiagnosticoOSAtivoServProc();
            procedimento.setObservacaoProcedimento("DRENAR O CARTER");
            procedimento.setItens(new ArrayList<>());
            s.save(procedimento);
            DiagnosticoOSAtivoServico diagnosticado = new DiagnosticoOSAtivoServico();
            diagnosticado.setServico(servico);
            diagnosticado.setProcedimentos(new ArrayList<>(Arrays.asList(procedimento)));
            DiagnosticoOSAtivo diagnostico = new DiagnosticoOSAtivo();
            diagnostico.setServicos(new ArrayList<>(Arrays.asList(diagnosticado)));
            s.save(diagnostico);
            OrdemServico o = new OrdemServico();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setDataCadastro(new Date());
            o.setDiagnosticoOSAtivo(diagnostico);
            s.save(o);
            return o;
        });
        try {
            FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
            // The finder field is read by its field name. Setting it and calling objectFindChanged
            // on the event thread fills the services table as a user's pick would.
            SearchEntityFrame pnlOs = TelasTeste.campo(tela, "pnlOs");
            naEdt(() -> {
                pnlOs.setCurrentObject(os);
                tela.objectFindChanged(os, pnlOs);
            });
            List<ServicoProcedimento> servicos = ((MentorTable) TelasTeste.campo(tela, "tblServicos")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, servicos.size());
            assertEquals("TROCA DE OLEO", servicos.get(0).getServico().getDescricao());
            // A null executado marks the service as still awaiting execution.
            assertNull(servicos.get(0).getExecutado());
            assertEquals(1, servicos.get(0).getProcedimento().size());
            assertEquals("DRENAR O CARTER", servicos.get(0).getProcedimento().get(0).getDescricao());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OrdemServico o = s.get(OrdemServico.class, os.getIdentificador());
                // The diagnosed service is read through the order before the order is deleted. Its
                // procedure and service are deleted after the diagnosis.
                DiagnosticoOSAtivoServico d = o.getDiagnosticoOSAtivo().getServicos().get(0);
                s.delete(o);
                s.delete(o.getDiagnosticoOSAtivo());
                s.delete(d.getProcedimentos().get(0));
                s.delete(d.getServico());
                return null;
            });
        }
    }

    /**
     * Builds a closing and a new order linked both ways, with one empty service and one executor
     * paid 50.0 an hour. The executor works from ONTEM + inicio hours to ONTEM + inicio + horas
     * hours. Only the order is saved explicitly. With salvar false, the order's link is dropped
     * first, so the order is stored without a closing while the returned closing still points to
     * it. For example, inicio 1 and horas 3 give hours 1 to 4 and valorTotal 150.0.
     */
    private static FechamentoOrdemServico fechamento(Session s, Pessoa executor, int inicio, int horas, boolean salvar) {
        // The company is loaded in this session, so the order and the closing refer to a managed
        // instance.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        // A person without an identifier gets a unique name and is saved. An already saved person
        // is reused, which lets two closings share an executor.
        if (executor.getIdentificador() == null) {
            executor.setNome("Mecânico " + System.nanoTime());
            s.save(executor);
        }
        FechamentoOrdemServico f = new FechamentoOrdemServico();
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setDataCadastro(new Date());
        os.setFechamentoOrdemServico(f);
        f.setOrdemServico(os);
        f.setEmpresa(empresa);
        f.setDataCadastro(new Date());
        f.setDataFechamento(new Date());
        f.setOsFechada((short) 0);
        f.setHoraParadaRetornoAtivo(new ArrayList<>());
        ServicoProcedimento servico = new ServicoProcedimento();
        servico.setFechamentoOrdemServico(f);
        servico.setOcorrenciaCausa(new ArrayList<>());
        servico.setProcedimento(new ArrayList<>());
        f.setServicoProcedimentos(new ArrayList<>(Arrays.asList(servico)));
        Executante e = new Executante();
        e.setFechamentoOrdemServico(f);
        e.setPessoa(executor);
        e.setDataHoraInicio(new Timestamp(ONTEM + inicio * HORA));
        e.setDataHoraFinal(new Timestamp(ONTEM + (inicio + horas) * HORA));
        e.setValorHora(50.0);
        e.setValorTotal(50.0 * horas);
        f.setExecutantes(new ArrayList<>(Arrays.asList(e)));
        // With the back link removed, saving the order does not store the closing, which the
        // screen then saves or validates as new.
        if (!salvar) {
            os.setFechamentoOrdemServico(null);
        }
        s.save(os);
        return f;
    }
}
