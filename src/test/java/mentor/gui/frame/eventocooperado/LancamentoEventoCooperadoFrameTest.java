/*
 * Checks the member event entry screen, and the screens that lead from it, against a live
 * database. Records saved through salvar are listed per test and deleted in reverse order after
 * each test, so a record goes before the ones it points to. The first test confirms an entry of
 * 100.01 in two parcels, reads its titles through an HQL query, and then finds the same titles on
 * the member's screen. The second test saves an entry with one title directly and follows the
 * titles table's popup into the settlement screen.
 */
package mentor.gui.frame.eventocooperado;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoList;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import mentor.gui.TelasTeste;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A member's entry of a debit event saved on its screen, opened from the menu: it gets the
 * receivable titles of its parcels, the last one taking the cent left by the division.
 */
public class LancamentoEventoCooperadoFrameTest {

    /**
     * An instance field: JUnit makes a new instance for each test, so each test starts with an
     * empty list.
     */
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        // Deletes in the reverse of the save order, so records that point at others go first.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T vo) throws Exception {
        // The instance returned by simpleSave, not the argument, is recorded and returned.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void lancamentoDeDebitoGeraOsTitulosAReceber() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("PRODUTOR COOPERADO");
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente(salvar(cliente));
        EventoCooperado evento = new EventoCooperado();
        evento.setDescricao("MENSALIDADE");
        evento.setDebCred((short) 0);
        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataMovimento(DateUtil.strToDate("10/01/2025"));
        vo.setEventoCooperado(salvar(evento));
        vo.setCooperado(salvar(cooperado));
        // 100.01 is split over two parcels. The first title, by due date, gets 50.01 and the
        // second 50.00, which adds back to 100.01.
        vo.setValorOperacao(100.01);
        // Parcels fall 30 and 60 days after the movement date, which matches the two due dates
        // asserted below.
        vo.setParcelas("30/60");
        // Starts as an empty mutable list for the confirmation to fill.
        vo.setTitulos(new ArrayList<Titulo>());

        LancamentoEventoCooperadoFrame tela = abrir(LancamentoEventoCooperadoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        LancamentoEventoCooperado salvo = (LancamentoEventoCooperado) tela.getCurrentObject();
        // The saved entry is recorded after the records it refers to, so apagar deletes it before
        // them.
        criados.add(salvo);

        // Each row holds pagRec, value and due date, ordered by due date, so index 0 is the
        // earlier parcel.
        List<Object[]> titulos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.pagRec, t.valor, t.dataVencimento from Titulo t"
                + " where t.lancamentoCooperado.identificador = :id order by t.dataVencimento").setParameter("id", salvo.getIdentificador()).list());
        assertEquals(2, titulos.size());
        assertEquals(Short.valueOf((short) 1), titulos.get(0)[0]);
        assertEquals(50.01, (Double) titulos.get(0)[1], 0.0);
        // Dates are compared as milliseconds, whatever Date subclass the query returns.
        assertEquals(DateUtil.strToDate("09/02/2025").getTime(), ((java.util.Date) titulos.get(0)[2]).getTime());
        assertEquals(50.00, (Double) titulos.get(1)[1], 0.0);
        assertEquals(DateUtil.strToDate("11/03/2025").getTime(), ((java.util.Date) titulos.get(1)[2]).getTime());

        // The cooperado's screen (it opens with the kinds of cooperado) loads the events and shows
        // the titles of the one picked.
        TipoCooperado tipo = new TipoCooperado();
        tipo.setDescricao("PRODUTOR DE LEITE");
        // salvar already appended the saved type at the end. It is inserted again at the front,
        // and the copy at the end is removed, so apagar deletes the type last, after everything
        // else.
        criados.add(0, salvar(tipo));
        criados.remove(criados.size() - 1);
        CooperadoFrame cadastro = abrir(CooperadoFrame.class);
        // A one-element array carries the table's list out of the lambda.
        List[] mostrados = new List[1];
        naEdt(() -> {
            // The member's information is loaded before the event is selected, so the titles of
            // that event are in the table that is read next.
            cadastro.setCurrentObject(vo.getCooperado());
            ((javax.swing.AbstractButton) campo(cadastro, "btnCarregarInformacoes")).doClick();
            ((ContatoList) campo(cadastro, "listLinhas")).setSelectedValue(vo.getEventoCooperado(), false);
            mostrados[0] = ((ContatoTable) campo(cadastro, "tblTitulos")).getObjects();
        });
        assertEquals(2, mostrados[0].size());
        assertEquals(50.01, ((Titulo) mostrados[0].get(0)).getValor(), 0.0);
        assertEquals(50.00, ((Titulo) mostrados[0].get(1)).getValor(), 0.0);
    }

    /**
     * A title of a saved entry settled from its screen: the titles table's popup "Baixar Titulo"
     * opens the settlement screen with that title for its whole balance.
     */
    @Test
    public void tituloDoLancamentoLevadoABaixa() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("COOPERADO DA BAIXA");
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente(salvar(cliente));
        EventoCooperado evento = new EventoCooperado();
        evento.setDescricao("TAXA");
        evento.setDebCred((short) 0);
        // The single title is attached to the entry before it is saved, with its whole value of 80
        // still open as balance.
        evento.setRepasse((short) 0);
        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataMovimento(DateUtil.strToDate("10/01/2025"));
        vo.setEventoCooperado(salvar(evento));
        vo.setCooperado(salvar(cooperado));
        vo.setValorOperacao(80.0);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPessoa(pessoa);
        titulo.setPagRec((short) 1);
        titulo.setValor(80.0);
        titulo.setValorSaldo(80.0);
        titulo.setDataEmissao(DateUtil.strToDate("10/01/2025"));
        titulo.setDataVencimento(DateUtil.strToDate("10/02/2025"));
        titulo.setLancamentoCooperado(vo);
        vo.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        // Only the entry is passed to salvar. The title rides along in its list.
        LancamentoEventoCooperado salvo = salvar(vo);

        // The screen opens with the payment conditions it offers.
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA DO COOPERADO");
        salvar(condicao);
        // The popup is shown over the main window, on the screen.
        naEdt(() -> MainFrame.getInstance().setVisible(true));
        LancamentoEventoCooperadoFrame tela = abrir(LancamentoEventoCooperadoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(salvo);
            // Tab 1 holds the titles table that the popup belongs to.
            tela.currentObjectToScreen();
            ((JTabbedPane) campo(tela, "contatoTabbedPane1")).setSelectedIndex(1);
        });
        naEdt(() -> {
            ContatoTable titulos = campo(tela, "tblTitulos");
            // Row 0 is selected before the click, so the popup acts on that title. The event is a
            // single right-button click at (5, 5) inside the table.
            titulos.setRowSelectionInterval(0, 0);
            titulos.dispatchEvent(new MouseEvent(titulos, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3));
            // Every window is searched, and only a popup that is showing is used. It is hidden
            // after the click.
            for (Window w : Window.getWindows()) {
                JPopupMenu popup = TelasTeste.procurar(w, JPopupMenu.class);
                if (popup != null && popup.isShowing()) {
                    TelasTeste.botao(popup, "Baixar Titulo").doClick();
                    popup.setVisible(false);
                }
            }
        });
        // The settlement screen is whatever the main frame's body now shows. The cast fails if the
        // popup opened something else.
        BaixaTituloFrame baixa = (BaixaTituloFrame) MainFrame.getInstance().getBodyPanel().getContent();
        List<Object[]> linhas = ((ContatoTable) campo(baixa, "tblBaixas")).getObjects();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, linhas.size());
        // Element 0 of each row is the settlement of one title.
        BaixaTitulo b = (BaixaTitulo) linhas.get(0)[0];
        assertEquals(salvo.getTitulos().get(0), b.getTitulo());
        // 80 is the title's whole open balance.
        assertEquals(80.0, b.getValor(), 0.001);
    }
}
