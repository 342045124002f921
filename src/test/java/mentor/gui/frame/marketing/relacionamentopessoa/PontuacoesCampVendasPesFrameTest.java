/*
 * Saves a person and four point entries directly through Service.simpleSave. It then opens the
 * points screen and, on the event thread, sets the person and a February filter and fires the
 * extract search. Afterwards it reads back the four totals and the table. Each saved object is
 * recorded in criados, and apagar deletes them in reverse after each test, so entries go before
 * their person.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.LancCampVendas;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A person's points in the sales campaigns on their screen, opened from the menu, for February:
 * the balance carried from before, the credits and debits of the month, what is left, and the
 * month's entries.
 */
public class PontuacoesCampVendasPesFrameTest {

    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        // Deletes in the reverse order of saving, so the entries go before the person they
        // reference.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T vo) throws Exception {
        // The returned object, not the argument, is kept and returned, so later entries reference
        // the saved person.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    private void lancar(Pessoa p, String data, int debCred, double pontos) throws Exception {
        LancCampVendas l = new LancCampVendas();
        l.setPessoa(p);
        l.setDataLancamento(DateUtil.strToDate(data));
        // A short flag. By the totals asserted below, 0 counts as a credit and 1 as a debit.
        l.setDebCred((short) debCred);
        l.setPontos(pontos);
        salvar(l);
    }

    @Test
    public void saldoEExtratoDoMes() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE DA CAMPANHA");
        Pessoa pessoa = salvar(p);
        // Worked numbers: the January 100 is the carried balance. In February the 50 credit and 30
        // debit give 100 + 50 - 30 = 120. The March 10 falls after the period and counts nowhere.
        lancar(pessoa, "05/01/2025", 0, 100.0);
        lancar(pessoa, "10/02/2025", 1, 30.0);
        lancar(pessoa, "20/02/2025", 0, 50.0);
        lancar(pessoa, "05/03/2025", 0, 10.0);

        PontuacoesCampVendasPesFrame tela = abrir(PontuacoesCampVendasPesFrame.class);
        AutoCompleteSearchEntityFrame pnlPessoa = campo(tela, "pnlPessoa");
        ContatoCheckBox filtrar = campo(tela, "chcFiltrarData");
        ContatoDateTextField inicio = campo(tela, "txtDataInicial");
        ContatoDateTextField fim = campo(tela, "txtDataFinal");
        ContatoButton pesquisar = campo(tela, "btnPesquisarExtrato");
        naEdt(() -> {
            pnlPessoa.setCurrentObject(pessoa);
            filtrar.setSelected(true);
            inicio.setDate(DateUtil.strToDate("01/02/2025"));
            fim.setDate(DateUtil.strToDate("28/02/2025"));
            // The search is fired through actionPerformed, with the search button as the event's
            // source.
            tela.actionPerformed(new ActionEvent(pesquisar, ActionEvent.ACTION_PERFORMED, null));
        });

        assertEquals(100.0, ((ContatoDoubleTextField) campo(tela, "txtSaldoInicial")).getDouble(), 0.0);
        assertEquals(50.0, ((ContatoDoubleTextField) campo(tela, "txtTotalCreditos")).getDouble(), 0.0);
        assertEquals(30.0, ((ContatoDoubleTextField) campo(tela, "txtTotalDebitos")).getDouble(), 0.0);
        assertEquals(120.0, ((ContatoDoubleTextField) campo(tela, "txtSaldoFinal")).getDouble(), 0.0);
        List extrato = ((ContatoTable) campo(tela, "tblExtratos")).getObjects();
        // Only the two February entries are listed, the one of the 10th first.
        assertEquals(2, extrato.size());
        assertEquals(DateUtil.strToDate("10/02/2025"), ((LancCampVendas) extrato.get(0)).getDataLancamento());
    }
}
