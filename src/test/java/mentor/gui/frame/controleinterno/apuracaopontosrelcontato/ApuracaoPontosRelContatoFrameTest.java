/*
 * Checks the contact-points tally screen: it saves a user sector, a user in it and three point
 * records, then types a period, clicks Calcular, selects the row of that sector and reads the item
 * panel's totals. Every step on the screen runs on the event thread, and the values are copied
 * into an array there, so they are compared after the screen work is done.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The tally of the contact points of March 2001, calculated on its screen: the sector of a user
 * with other points in the month (a credit of 10 and a debit of 3, one of another month left out)
 * shows, selected, the user with 10 of credits, 3 of debits, a balance of 7 and two points.
 */
public class ApuracaoPontosRelContatoFrameTest {

    /**
     * Saves in its own unit of work and returns the same object, so it can be used inline as in
     * the user's person.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    /**
     * Saves one point record of the user on the given date; the type value tells a credit (1) from
     * a debit (0), as the expected totals show.
     */
    private static void pontos(Usuario u, Date data, short tipo, double pontuacao) throws Exception {
        OutrosPontRelPessoaContato o = new OutrosPontRelPessoaContato();
        o.setUsuario(u);
        o.setDataPontuacao(data);
        o.setTipoPontuacao(tipo);
        o.setPontuacao(pontuacao);
        salvar(o);
    }

    @Test
    public void pontosDoUsuarioNoSetor() throws Exception {
        TelasTeste.entrar();
        SetorUsuario setor = new SetorUsuario();
        // nanoTime keeps this sector and person apart from those of earlier runs in the same base.
        setor.setDescricao("SUPORTE PONTOS " + System.nanoTime());
        salvar(setor);
        Pessoa p = new Pessoa();
        p.setNome("ATENDENTE PONTOS " + System.nanoTime());
        Usuario u = new Usuario();
        u.setPessoa(salvar(p));
        u.setSetorUsuario(setor);
        salvar(u);
        pontos(u, DateUtil.intToDate(2001, 3, 5), (short) 1, 10.0);
        pontos(u, DateUtil.intToDate(2001, 3, 20), (short) 0, 3.0);
        // This record falls after the period typed below, so its 50 must not reach the totals.
        pontos(u, DateUtil.intToDate(2001, 4, 2), (short) 1, 50.0);

        ApuracaoPontosRelContatoFrame tela = abrir(ApuracaoPontosRelContatoFrame.class);
        // A lambda cannot assign locals, so the values read on the event thread are stored in this
        // array; slot 0 holds the row found and is left out of the comparison.
        Object[] item = new Object[6];
        naEdt(() -> {
            // A new tally is started before the period is typed, so that Calcular acts on a fresh
            // record.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(2001, 3, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.intToDate(2001, 3, 31));
            TelasTeste.botao(tela, "Calcular").doClick();
            ContatoTable setores = campo(tela, "tblSetores");
            // The calculation lists every sector in the base, so the row holding this test's
            // sector is searched for and selected, and the item panel then shows that row.
            for (int i = 0; i < setores.getObjects().size(); i++) {
                if (setor.equals(((SetorApuPontosRelContato) setores.getObjects().get(i)).getSetorUsuario())) {
                    setores.setRowSelectionInterval(i, i);
                    item[0] = i;
                }
            }
            ItemApurPontosRelContatoFrame pnl = campo(tela, "pnlItemApurPontosRelContatoFrame");
            item[1] = ((ContatoTextField) campo(pnl, "txtUsuario")).getText();
            item[2] = ((ContatoDoubleTextField) campo(pnl, "txtCreditos")).getDouble();
            item[3] = ((ContatoDoubleTextField) campo(pnl, "txtDebitos")).getDouble();
            item[4] = ((ContatoDoubleTextField) campo(pnl, "txtSaldo")).getDouble();
            item[5] = ((ContatoIntegerTextField) campo(pnl, "txtOutrosPontos")).getInteger();
        });
        // Expected values: credits 10, debits 3, balance 10 - 3 = 7, and 2 records counted.
        // subList(1, 6) drops the row index, and the message list is the failure text.
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(u.toString(), 10.0, 3.0, 7.0, 2), Arrays.asList(item).subList(1, 6));
    }
}
