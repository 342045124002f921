/*
 * Each test logs in, saves the data it needs and opens the bank movement screen from the menu.
 * Cleanup in a finally block removes that data and restores any setting it changed. The first test
 * saves a deposit through the screen while the accounting company's lancMovimentoBancario is set
 * to 0. It then reads the batch entry through the movement's batch. The other two tests save an
 * entry model with standard histories, then choose that model on a new movement to check the
 * counterparts it fills in or the refusal when saving.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The bank movement screen, opened from the menu.
 */
public class MovimentoBancarioFrameTest {

    /**
     * A movement of the accounting company saved by the screen, where that company posts its bank
     * movements as they are saved (lancMovimentoBancario 0): it is saved with its batch, a deposit
     * debiting its value account's account and crediting its counterpart's.
     */
    @Test
    public void movimentoSalvoComOLote() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        // A one-slot array lets the lambda hand back the setting's previous value, so the finally
        // block can restore it.
        Short[] antes = new Short[1];
        PlanoConta banco = conta("MOVA");
        PlanoConta receita = conta("MOVB");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores contaValor = new ContaValores();
        contaValor.setAgenciaValor(agencia);
        contaValor.setDescricao("CONTA MOVIMENTO");
        contaValor.setPlanoConta(banco);
        // TelasTeste.contador may return an accounting company. If it does, that company and its
        // person and complement are recorded to be deleted later. Otherwise the logged company's
        // existing setup is used. Either way, lancMovimentoBancario is set to 0 in the same unit
        // of work that saves the agency and the value account.
        EmpresaContabilidade contabil = CoreBdUtil.getInstance().executeWork(s -> {
            EmpresaContabilidade c = TelasTeste.contador(s);
            if (c != null) {
                criados.addAll(Arrays.asList(c, c.getPessoa(), c.getPessoa().getComplemento()));
            } else {
                c = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            }
            antes[0] = c.getLancMovimentoBancario();
            c.setLancMovimentoBancario((short) 0);
            s.save(agencia);
            s.save(contaValor);
            return c;
        });
        StaticObjects.clear();
        ContraPartMovimentoBancario contra = new ContraPartMovimentoBancario();
        // The counterpart has the same debCred value (1) as the movement and the same value, 120.
        contra.setDebCred((short) 1);
        contra.setPlanoConta(receita);
        contra.setValor(120.0);
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setContaValor(contaValor);
        m.setDebCred((short) 1);
        m.setValor(120.0);
        m.setHistorico("DEPOSITO SALVO NA TELA");
        m.setDataLancamento(DateUtil.strToDate("14/10/2031", "dd/MM/yyyy"));
        m.getContraPartMovimentoBancario().add(contra);
        // Holds the saved movement from inside the lambda. It stays null if the screen fails, and
        // the finally block checks for that.
        MovimentoBancario[] salvo = new MovimentoBancario[1];
        try {
            MovimentoBancarioFrame tela = abrir(MovimentoBancarioFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m);
                // confirmAction saves the current object, and the screen's current object then
                // holds the saved movement with its identifier.
                tela.confirmAction();
                salvo[0] = (MovimentoBancario) tela.getCurrentObject();
            });
            Object[] l = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.planoContaDeb, l.planoContaCred, l.valor, l.dataLancamento"
                    + " from MovimentoBancario m join m.loteContabil lo join lo.lancamentos l where m.identificador = :id").setLong("id", salvo[0].getIdentificador()).uniqueResult());
            // The batch's single entry debits the value account's account, banco, and credits the
            // counterpart's account, receita, for 120 on the movement's date.
            assertEquals(Arrays.asList(banco, receita, 120.0, m.getDataLancamento()), Arrays.asList(l));
        } finally {
            // The movement is deleted and flushed first, so its batch no longer points to the
            // accounts removed below. Then the saved setting is put back. The value account is
            // deleted before its agency, the two accounts follow, and the accounting company's
            // objects, if any were created, come last.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (salvo[0] != null) {
                    s.delete(s.get(MovimentoBancario.class, salvo[0].getIdentificador()));
                    s.flush();
                }
                EmpresaContabilidade c = s.get(EmpresaContabilidade.class, contabil.getIdentificador());
                c.setLancMovimentoBancario(antes[0]);
                s.flush();
                criados.addAll(0, Arrays.asList(contaValor, agencia, banco, receita));
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * The entry model chosen on a new movement gives its counterparts: one for each item of the
     * model, on the movement's side, the first with the movement's value and the others with
     * none, each with its item's standard history.
     */
    @Test
    public void modeloEscolhidoDaAsContrapartidas() throws Exception {
        TelasTeste.entrar();
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setAtivo((short) 1);
        modelo.setNome("MODELO TARIFAS " + System.nanoTime());
        // The model has two items, so two counterparts are expected.
        modelo.setItemModeloLancBancario(new ArrayList<>(Arrays.asList(item("TARIFA BANCARIA"), item("IOF"))));
        // Each item's standard history is saved before the model, because the items point to those
        // histories.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (ItemModeloLancBancario i : modelo.getItemModeloLancBancario()) {
                s.save(i.getHistoricoPadrao());
            }
            return s.save(modelo);
        });
        try {
            MovimentoBancarioFrame tela = abrir(MovimentoBancarioFrame.class);
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValor")).setDouble(300.0);
                ((ContatoRadioButton) TelasTeste.campo(tela, "rdbCredor")).setSelected(true);
                // The value and side are set before the model is chosen. The counterparts built
                // from the model take the value and side that were already set.
                tela.getCmbModeloLancamentoBancario().setSelectedItem(modelo);
            });
            List<ContraPartMovimentoBancario> contra = ((ContatoTable) TelasTeste.campo(tela, "tblContraPartida")).getObjects();
            assertEquals(2, contra.size());
            // The first counterpart takes the whole 300, and the second gets 0.0. Each history
            // comes from its own item's standard history.
            assertEquals(Arrays.asList((short) 1, 300.0, "TARIFA BANCARIA"), Arrays.asList(contra.get(0).getDebCred(), contra.get(0).getValor(), contra.get(0).getHistorico()));
            assertEquals(Arrays.asList((short) 1, 0.0, "IOF"), Arrays.asList(contra.get(1).getDebCred(), contra.get(1).getValor(), contra.get(1).getHistorico()));
        } finally {
            // The item list is copied before the model is deleted. After the flush, the standard
            // histories those items pointed to can be deleted.
            CoreBdUtil.getInstance().executeWork(s -> {
                ModeloLancBancario m = s.get(ModeloLancBancario.class, modelo.getIdentificador());
                List<ItemModeloLancBancario> itens = new ArrayList<>(m.getItemModeloLancBancario());
                s.delete(m);
                s.flush();
                for (ItemModeloLancBancario i : itens) {
                    s.delete(s.get(HistoricoPadrao.class, i.getHistoricoPadrao().getIdentificador()));
                }
                return null;
            });
        }
    }

    /**
     * A new movement saved from the screen whose counterpart still holds its standard history's
     * "@...@" complement is refused with the screen's message, and nothing is saved.
     */
    @Test
    public void contrapartidaComHistoricoIncompletoRecusada() throws Exception {
        TelasTeste.entrar();
        // The history ends with an "@...@" complement the user has not filled in. nanoTime makes
        // the text unique, so the count below sees only this run's rows.
        String historico = "TARIFA INCOMPLETA " + System.nanoTime() + " @MES@";
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setAtivo((short) 1);
        modelo.setNome("MODELO INCOMPLETO " + System.nanoTime());
        modelo.setItemModeloLancBancario(new ArrayList<>(Arrays.asList(item(historico))));
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(modelo.getItemModeloLancBancario().get(0).getHistoricoPadrao());
            return s.save(modelo);
        });
        try {
            MovimentoBancarioFrame tela = abrir(MovimentoBancarioFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValor")).setDouble(300.0);
                ((ContatoRadioButton) TelasTeste.campo(tela, "rdbCredor")).setSelected(true);
                tela.getCmbModeloLancamentoBancario().setSelectedItem(modelo);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // The save produces exactly this one message and no other.
            assertEquals(Arrays.asList("Informe o complemento do Histórico Padronizado nas Contra Partidas."), TelasTeste.MENSAGENS);
            // No counterpart with this history reached the database.
            assertEquals((Object) 0L, CoreBdUtil.getInstance().<Object>executeWork(s -> s.createQuery("select count(*) from ContraPartMovimentoBancario c where c.historico = :h")
                    .setParameter("h", historico).uniqueResult()));
            // Cancelling takes the screen out of editing before the data is removed.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                ModeloLancBancario m = s.get(ModeloLancBancario.class, modelo.getIdentificador());
                HistoricoPadrao h = m.getItemModeloLancBancario().get(0).getHistoricoPadrao();
                s.delete(m);
                s.flush();
                s.delete(s.get(HistoricoPadrao.class, h.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Builds an item with an unsaved standard history; the caller saves the history before saving
     * the model.
     */
    private static ItemModeloLancBancario item(String historico) {
        HistoricoPadrao h = new HistoricoPadrao();
        h.setDescricao(historico);
        ItemModeloLancBancario i = new ItemModeloLancBancario();
        i.setHistoricoPadrao(h);
        return i;
    }

    /**
     * Saves an account whose code is the given prefix plus nanoTime % 100000, for example "MOVA" +
     * 12345 gives "MOVA12345". The description is the bare prefix.
     */
    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setDescricao(codigo);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        return c;
    }
}
