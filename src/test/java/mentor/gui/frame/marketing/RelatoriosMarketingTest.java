/*
 * Prints two marketing listings from their screens and checks the text of the preview. It also
 * checks the user-code lookup on the relationship listing. Records are saved through
 * Service.simpleSave via salvar, which remembers each one so the class cleanup can delete them in
 * reverse order. SUFIXO marks this run's names, so the contains and indexOf checks on the preview
 * text match only rows made here. Dates are built with data using 1-based months, and the periods
 * are set with periodo.
 */
package mentor.gui.frame.marketing;

import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.marketing.relatorios.ListagemPercRelacionamentoPessoasFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoUsuariosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The marketing listings, printed from their screens opened from the menu.
 */
public class RelatoriosMarketingTest {

    /**
     * Keeps the last eight digits of nanoTime, enough to tell runs apart in the printed names.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Every saved record, in save order, for deletion after all tests.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks the list backwards so each relationship goes before the person or user it refers
        // to, which were saved earlier.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    private static Date data(int ano, int mes, int dia) {
        // GregorianCalendar counts months from 0, so data(2026, 4, 6) passes month 3 and gives 6
        // April 2026.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return salvar(p);
    }

    private static RelacionamentoPessoa relacionamento(Usuario usuario, ClassificacaoMarketing classificacao, String assunto, Date data, Date agendamento, short solucionado) throws Exception {
        RelacionamentoPessoa r = new RelacionamentoPessoa();
        r.setUsuario(usuario);
        r.setClassificacaoMarketing(classificacao);
        // Each relationship gets its own new client person, named from the subject, and that
        // person is also recorded for cleanup.
        r.setPessoa(pessoa("CLIENTE " + assunto));
        r.setAssunto(assunto);
        r.setDataRelacionamento(data);
        r.setDataAgendamento(agendamento);
        r.setSolucionado(solucionado);
        return salvar(r);
    }

    private static void periodo(Object tela, Date inicial, Date fim) throws Exception {
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(inicial);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(fim);
        });
    }

    /**
     * The user's relationships of the period in the situations chosen: the scheduled and the
     * solved ones, not the unscheduled one nor one out of the period.
     */
    @Test
    public void relacionamentosPorUsuario() throws Exception {
        Usuario usuario = new Usuario();
        usuario.setPessoa(pessoa("ATENDENTE " + SUFIXO));
        salvar(usuario);
        // Four cases for April 2026: a scheduled one due on the 20th, a solved one, an unsolved
        // unscheduled one, and a solved one dated in May, outside the period.
        relacionamento(usuario, null, "AGENDADO " + SUFIXO, data(2026, 4, 6), data(2026, 4, 20), (short) 0);
        relacionamento(usuario, null, "SOLUCIONADO " + SUFIXO, data(2026, 4, 7), null, (short) 1);
        relacionamento(usuario, null, "PENDENTE " + SUFIXO, data(2026, 4, 8), null, (short) 0);
        relacionamento(usuario, null, "FORA " + SUFIXO, data(2026, 5, 8), null, (short) 1);
        ListagemRelacionamentoUsuariosFrame tela = abrir(ListagemRelacionamentoUsuariosFrame.class);
        // The period is April 1 to April 30, which leaves out the relationship dated May 8.
        periodo(tela, data(2026, 4, 1), data(2026, 4, 30));
        naEdt(() -> {
            ((ContatoLongTextField) campo(tela, "txtIdUsuarioInicial")).setLong(usuario.getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtIdUsuarioFinal")).setLong(usuario.getIdentificador());
            ((ContatoCheckBox) campo(tela, "chcImprimirAgendados")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcImprimirSolucionados")).setSelected(true);
        });
        List<String> t = visualizar(tela);
        // The preview must show the scheduled relationship with its date and status, the solved
        // one and the user's name. It must not show the pending or the out-of-period subjects.
        assertTrue(t.toString(), t.contains("AGENDADO " + SUFIXO) && t.contains("20/04/2026") && t.contains("Agendado")
                && t.contains("SOLUCIONADO " + SUFIXO) && t.contains("Solucionado") && t.contains("ATENDENTE " + SUFIXO)
                && !t.contains("PENDENTE " + SUFIXO) && !t.contains("FORA " + SUFIXO));
    }

    /**
     * Each marketing classification's share of the period's relationships.
     */
    @Test
    public void percentualPorClassificacao() throws Exception {
        ClassificacaoMarketing feira = new ClassificacaoMarketing();
        feira.setDescricao("FEIRA " + SUFIXO);
        ClassificacaoMarketing site = new ClassificacaoMarketing();
        site.setDescricao("SITE " + SUFIXO);
        salvar(feira);
        salvar(site);
        // A single day, used as both ends of the period, isolates these four relationships.
        Date dia = data(2031, 5, 17);
        for (int i = 0; i < 3; i++) {
            relacionamento(null, feira, "FEIRA " + i + " " + SUFIXO, dia, null, (short) 0);
        }
        relacionamento(null, site, "SITE " + SUFIXO, dia, null, (short) 0);
        ListagemPercRelacionamentoPessoasFrame tela = abrir(ListagemPercRelacionamentoPessoasFrame.class);
        periodo(tela, dia, dia);
        List<String> t = visualizar(tela);
        // Three of the four relationships are in FEIRA and one in SITE, so the shares are 75,00
        // and 25,00 with a comma decimal, each printed two text items after its classification,
        // and the total is 100,00.
        assertTrue(t.toString(), t.indexOf("FEIRA " + SUFIXO) + 2 == t.indexOf("75,00") && t.indexOf("SITE " + SUFIXO) + 2 == t.indexOf("25,00")
                && t.contains("100,00"));
    }

    /**
     * The listing's first user typed by its code: a user that exists comes with its person's
     * name; an unknown code says so in the name's place.
     */
    @Test
    public void usuarioDigitadoPeloCodigo() throws Exception {
        ListagemRelacionamentoUsuariosFrame tela = abrir(ListagemRelacionamentoUsuariosFrame.class);
        ContatoLongTextField codigo = campo(tela, "txtIdUsuarioInicial");
        JTextComponent nome = campo(tela, "txtUsuarioInicial");
        naEdt(() -> {
            codigo.setLong(StaticObjects.getUsuario().getIdentificador());
            // Calls every focus listener by hand, because setLong moves no focus and the name
            // lookup runs on focus loss.
            for (FocusListener l : codigo.getFocusListeners()) {
                l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals(StaticObjects.getUsuario().getPessoa().getNome(), nome.getText());
        naEdt(() -> {
            // Adds 999999 to the logged user's identifier to get a code with no user behind it.
            codigo.setLong(StaticObjects.getUsuario().getIdentificador() + 999999L);
            for (FocusListener l : codigo.getFocusListeners()) {
                l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("Usuário inexistente.", nome.getText());
    }
}
