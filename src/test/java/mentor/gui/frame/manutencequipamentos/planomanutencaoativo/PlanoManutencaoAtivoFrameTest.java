/*
 * Runs the maintenance-plan screens end to end against the database. It seeds a control point
 * type, two equipments and two executing sectors through CoreBaseDAO. It then fills and saves a
 * plan on PlanoManutencaoAtivoFrame, reads the plan back in a session, and generates its orders on
 * GeracaoOrdemServicoPlanoManutencaoFrame. Every screen action runs inside naEdt, and toolbar
 * buttons are pressed by their caption through clicar. The random marca ties the seeded rows to
 * the finder searches, and TelasTeste.MENSAGENS puts the screens' messages into the assertion
 * failures.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.GeracaoOrdemServicoPlanoManutencaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * A periodic maintenance plan registered on its screen opened from the menu, for two equipments
 * and two executing sectors with two procedures (one refused first, without its description),
 * found again, and its orders for the next month generated on the generation screen: one for
 * each equipment.
 */
public class PlanoManutencaoAtivoFrameTest {

    /**
     * Looks the button up by its exact caption on the main frame's basic operation toolbar, so a
     * caption that changes, such as the shortcut text, makes the lookup fail.
     */
    private static void clicar(String texto) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), texto).doClick());
    }

    /**
     * Returns what saveOrUpdate hands back, cast to the argument's type, so callers keep the
     * persisted instance and its identifier rather than the object they built.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * The Adicionar of the list of the table.
     */
    private static ContatoButton adicionar(ContatoTable tabela) {
        // Climbs three container levels from the table to reach the panel that holds that table's
        // own Adicionar button; a different nesting of the table would make botao search the wrong
        // container.
        Container painel = tabela.getParent().getParent().getParent();
        return (ContatoButton) botao(painel, "Adicionar");
    }

    @Test
    public void planoDeDoisAtivosSalvoEOrdensGeradasNoMes() throws Exception {
        TelasTeste.entrar();
        StaticObjects.clear();
        // nanoTime makes the names unique to this run, so the finder searches and the order check
        // below match only the rows seeded here.
        String marca = String.valueOf(System.nanoTime());
        TipoPontoControle ponto = new TipoPontoControle();
        ponto.setDescricao("HORIMETRO " + marca);
        ponto.setAtivo((short) 1);
        ponto.setEmpresa(StaticObjects.getLogedEmpresa());
        ponto = salvar(ponto);
        Equipamento[] ativos = new Equipamento[2];
        SetorExecutante[] setores = new SetorExecutante[2];
        for (int i = 0; i < 2; i++) {
            ativos[i] = new Equipamento();
            // Both equipments get the same name and both sectors the same description, so the
            // single finder search on that text is what must bring both into the plan, as the size
            // assertions further down expect.
            ativos[i].setNome("TORNO " + marca);
            ativos[i].setCodigo("TR-" + i);
            ativos[i] = salvar(ativos[i]);
            setores[i] = new SetorExecutante();
            setores[i].setDescricao("USINAGEM " + marca);
            setores[i].setAtivo((short) 1);
            setores[i].setEmpresa(StaticObjects.getLogedEmpresa());
            setores[i] = salvar(setores[i]);
        }
        // the seeded asset maintenance options let the equipment screen make new equipments
        abrir(EquipamentoFrame.class);
        // Checks that Novo is enabled on the equipment screen before the plan screen opens; the
        // message list is the failure text, showing why it was disabled.
        assertTrue(TelasTeste.MENSAGENS.toString(), botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").isEnabled());
        PlanoManutencaoAtivoFrame tela = abrir(PlanoManutencaoAtivoFrame.class);
        clicar("Novo [Alt + 1]");
        // Clears the messages so the next assertion sees only the refusal from this save.
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // Saving the new plan with no description is refused with exactly one message, and nothing
        // else is reported.
        assertEquals(Arrays.asList("Informe a descrição."), TelasTeste.MENSAGENS);
        // A separate variable is needed because ponto is reassigned above, so it is not
        // effectively final and the lambda cannot capture it.
        TipoPontoControle escolhido = ponto;
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("REVISAO MENSAL " + marca);
            ContatoComboBox tipos = campo(tela, "cmbTipoControle");
            for (int i = 0; i < tipos.getItemCount(); i++) {
                // Selects the control type whose identifier is 2. The loop does not stop at the
                // match, so if several items matched, the last one would stay selected. The saved
                // value is checked again after the reload.
                if (Long.valueOf(2L).equals(((TipoControle) tipos.getItemAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
            ((ContatoComboBox) campo(tela, "cmbTipoPontoControle")).setSelectedItem(escolhido);
            ((ContatoIntegerTextField) campo(tela, "txtPeriodicidade")).setInteger(30);
        });
        ContatoTable tblAtivos = campo(tela, "tblAtivos");
        ContatoTable tblSetores = campo(tela, "tblSetores");
        ContatoTable tblProcedimentos = campo(tela, "tblProcedimentos");
        TelasTeste.escolherNoFinder(Equipamento.class, "nome", "TORNO " + marca);
        // One Adicionar click after the finder choice must add both equipments found by the shared
        // name.
        naEdt(() -> adicionar(tblAtivos).doClick());
        TelasTeste.escolherNoFinder(SetorExecutante.class, "descricao", "USINAGEM " + marca);
        naEdt(() -> {
            adicionar(tblSetores).doClick();
            adicionar(tblProcedimentos).doClick();
            adicionar(tblProcedimentos).doClick();
            // The two procedure rows are added first, then their text is written straight into
            // column 0 of the table model, bypassing any cell editor.
            tblProcedimentos.getModel().setValueAt("Trocar o oleo", 0, 0);
            tblProcedimentos.getModel().setValueAt("Ajustar a folga do barramento", 1, 0);
        });
        clicar("Salvar [Alt + 3]");
        // After a successful save the screen's current object carries the generated identifier; a
        // null one means the save was refused, and the messages explain why.
        PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), plano.getIdentificador());

        // Loads the plan in its own session and calls size on each collection so they are filled
        // before the work returns, letting the assertions read them outside the session.
        PlanoManutencaoAtivo lido = CoreBdUtil.getInstance().executeWork(s -> {
            PlanoManutencaoAtivo p = s.get(PlanoManutencaoAtivo.class, plano.getIdentificador());
            p.getAtivos().size();
            p.getSetorExecutanteServicos().size();
            p.getPreProcedimentos().size();
            return p;
        });
        assertEquals(Long.valueOf(2L), lido.getTipoControle().getIdentificador());
        assertEquals(Integer.valueOf(30), lido.getPeriodicidade());
        assertEquals(2, lido.getAtivos().size());
        assertEquals(2, lido.getSetorExecutanteServicos().size());
        assertEquals(2, lido.getPreProcedimentos().size());

        GeracaoOrdemServicoPlanoManutencaoFrame geracao = abrir(GeracaoOrdemServicoPlanoManutencaoFrame.class);
        clicar("Novo [Alt + 1]");
        // Sets the generation period from today to 30 days ahead, matching the plan's 30-day
        // periodicity. It limits the search to the first sector, adds every plan found, and loads
        // the orders before saving.
        naEdt(() -> {
            ((ContatoDateTextField) campo(geracao, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) campo(geracao, "txtDataFinal")).setDate(DateUtil.nextDays(new Date(), 30));
            ((SearchEntityFrame) campo(geracao, "pnlSetorExecutante")).setAndShowCurrentObject(setores[0]);
            ((ContatoButton) campo(geracao, "btnAddPlanoManutencaoAtivoTodos")).doClick();
            ((ContatoButton) campo(geracao, "btnCarregarOS")).doClick();
        });
        clicar("Salvar [Alt + 3]");
        // Fetches every order whose equipment is one of the two seeded ones, whatever the plan or
        // run that made it.
        List<OrdemServico> ordens = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OrdemServico o where o.equipamento in (:a)")
                .setParameterList("a", Arrays.asList(ativos)).list());
        HashSet<Equipamento> comOrdem = new HashSet<>();
        for (OrdemServico o : ordens) {
            comOrdem.add(o.getEquipamento());
            // Each such order must point to this plan and only this one.
            assertEquals(Arrays.asList(plano), o.getPlanosManutencaoAtivo());
        }
        // The set of equipments with an order must equal both seeded ones. This shows each got at
        // least one order and none is missing.
        assertEquals(TelasTeste.MENSAGENS.toString(), new HashSet<>(Arrays.asList(ativos)), comOrdem);
    }
}
