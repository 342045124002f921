/*
 * Tests how removing a cheque from compensation, or saving a compensation group, sets the
 * compensation date on the cheque's bank movements. `preparar` seeds two cheques, each with one
 * movement dated `COMPENSACAO`; the second cheque's movement, `doOutro`, is the control that must
 * keep that date in every test. `salvar` saves and records each entity, and `apagar` deletes them
 * all after the tests, newest first. Other tests open the screen and fire its focus listeners by
 * hand through `digitar`, or inline in the date test, then check field contents and the recorded
 * messages.
 */
package mentor.gui.frame.financeiro.compensacaocheque;

import static org.junit.Assert.assertEquals;
import contato.swing.ContatoDateTextField;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A cheque taken out of its compensation, through the cheque service the screen calls by name with
 * the request it builds (the cheques and dataNula): the bank movements of that cheque lose their
 * compensation date, those of another cheque keep theirs.
 */
public class CompensacaoChequeFrameTest {

    /**
     * Everything saved by `salvar`, plus the group saved from the screen, in save order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Starting compensation date of every seeded movement; a movement still holding it was left
     * untouched.
     */
    private static final Date COMPENSACAO = DateUtil.strToDate("05/08/2026", "dd/MM/yyyy");
    private static Cheque retirado;
    private static MovimentoBancario doRetirado;
    private static MovimentoBancario doOutro;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        retirado = cheque(101);
        doRetirado = movimento(retirado);
        // Control cheque: no test asks to change its movement.
        doOutro = movimento(cheque(102));
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Each object was saved in an earlier unit of work, so it is merged to get a copy attached
        // to this session before deleting; reverse order removes movements before their cheques.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // Hibernate's `save` assigns the identifier to `vo` itself, so the argument is what gets
        // recorded and returned.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Cheque cheque(int numero) throws Exception {
        Cheque c = new Cheque();
        c.setNumero(numero);
        c.setValor(250.0);
        c.setFavorecido("FAVORECIDO " + numero);
        c.setDataEmissao(DateUtil.strToDate("01/08/2026", "dd/MM/yyyy"));
        return salvar(c);
    }

    private static MovimentoBancario movimento(Cheque cheque) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setCheque(cheque);
        // Same value as the cheque, launched on its issue date, with `COMPENSACAO` as the starting
        // compensation date.
        m.setDebCred((short) 0);
        m.setValor(cheque.getValor());
        m.setHistorico("CHEQUE " + cheque.getNumero());
        m.setDataLancamento(cheque.getDataEmissao());
        m.setDataCompensacao(COMPENSACAO);
        return salvar(m);
    }

    private static Date compensacao(MovimentoBancario m) throws Exception {
        // Queried rather than read from the held object, which keeps its value from creation; this
        // shows what the database holds now.
        return (Date) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.dataCompensacao from MovimentoBancario m where m.identificador = :id")
                .setLong("id", m.getIdentificador()).uniqueResult());
    }

    @Test
    public void chequeRetiradoDaCompensacaoPerdeADataDosMovimentos() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        // The service reads a mutable list of cheques under "cheque" and, with `dataNula` true, is
        // expected to null the dates; the method is chosen by the name string.
        r.setAttribute("cheque", new ArrayList<>(Arrays.asList(retirado)));
        r.setAttribute("dataNula", true);
        ServiceFactory.getChequeService().execute(r, "updateMovimentoBancario");
        assertNull(compensacao(doRetirado));
        assertEquals(COMPENSACAO, compensacao(doOutro));
    }

    /**
     * The value account typed by its id on the screen opened from the menu: an active account is
     * shown with its description; an inactive one is refused and the fields cleared.
     */
    @Test
    public void contaDigitadaInativaRecusada() throws Exception {
        // This class's `@BeforeClass` only prepares the database, so each screen test calls
        // `entrar` itself.
        TelasTeste.entrar();
        // An empty agency that serves only as the parent of both accounts.
        AgenciaValores agencia = salvar(new AgenciaValores());
        // `ativo` 1 marks the account shown; 0 marks the one refused.
        ContaValores ativa = conta(agencia, "CONTA DA COMPENSACAO", (short) 1);
        ContaValores inativa = conta(agencia, "CONTA ENCERRADA", (short) 0);
        CompensacaoChequeFrame tela = TelasTeste.abrir(CompensacaoChequeFrame.class);
        ContatoLongTextField id = TelasTeste.campo(tela, "txtIdConta");
        JTextComponent descricao = TelasTeste.campo(tela, "txtDescricaoConta");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            digitar(id, ativa.getIdentificador());
        });
        // On failure the recorded messages become the assertion text.
        assertEquals(TelasTeste.MENSAGENS.toString(), "CONTA DA COMPENSACAO", descricao.getText());
        TelasTeste.naEdt(() -> digitar(id, inativa.getIdentificador()));
        assertEquals("[Conta Valor Inativa!]", TelasTeste.MENSAGENS.toString());
        // Refusal clears the typed id to null and empties the description.
        assertNull(id.getLong());
        assertEquals("", descricao.getText());
    }

    /**
     * A compensation group saved from its screen, opened from the menu: its cheque's bank movements
     * take the compensation date of the group's row.
     */
    @Test
    public void grupoSalvoDaTelaDaADataAosMovimentosDoCheque() throws Exception {
        TelasTeste.entrar();
        Cheque cheque = cheque(103);
        MovimentoBancario doCompensado = movimento(cheque);
        Date data = DateUtil.strToDate("20/08/2026", "dd/MM/yyyy");
        GrupoCompensacao grupo = new GrupoCompensacao();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        CompensacaoCheque compensacao = new CompensacaoCheque();
        compensacao.setCheque(cheque);
        compensacao.setDataCompensacao(data);
        compensacao.setGrupoCompensacao(grupo);
        grupo.setCompensacaoCheques(new ArrayList<>(Arrays.asList(compensacao)));
        CompensacaoChequeFrame tela = TelasTeste.abrir(CompensacaoChequeFrame.class);
        TelasTeste.naEdt(() -> {
            // The group is put on the screen directly and saved through `confirmAction`, with no
            // typing.
            tela.setCurrentObject(grupo);
            tela.confirmAction();
        });
        // The saved group is added after its cheque and movement, so `apagar` deletes it before
        // them.
        CRIADOS.add(tela.getCurrentObject());
        assertEquals(data, compensacao(doCompensado));
        // The control movement still holds `COMPENSACAO`, so only the group's cheque was changed.
        assertEquals(COMPENSACAO, compensacao(doOutro));
    }

    private static ContaValores conta(AgenciaValores agencia, String descricao, short ativo) throws Exception {
        ContaValores c = new ContaValores();
        c.setAgenciaValor(agencia);
        c.setDescricao(descricao);
        c.setAtivo(ativo);
        return salvar(c);
    }

    /**
     * Sets the id and calls every focus listener, as leaving the field would, since no real focus
     * change happens.
     */
    private static void digitar(ContatoLongTextField id, Long valor) {
        id.setLong(valor);
        for (FocusListener l : id.getFocusListeners()) {
            l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * A final date typed before the initial one on the screen opened from the menu is refused and
     * cleared when the field is left.
     */
    @Test
    public void dataFinalAntesDaInicialApagada() throws Exception {
        TelasTeste.entrar();
        CompensacaoChequeFrame tela = TelasTeste.abrir(CompensacaoChequeFrame.class);
        ContatoDateTextField inicial = TelasTeste.campo(tela, "txtDataInicial");
        ContatoDateTextField fim = TelasTeste.campo(tela, "txtDataFinal");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            inicial.setDate(DateUtil.strToDate("20/03/2029", "dd/MM/yyyy"));
            // The final date falls ten days before the initial one.
            fim.setDate(DateUtil.strToDate("10/03/2029", "dd/MM/yyyy"));
            for (FocusListener l : fim.getFocusListeners()) {
                l.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("[A data inicial não pode ser maior que a data final!]", TelasTeste.MENSAGENS.toString());
        // The refused final date is cleared to null, while the message is the only one recorded.
        assertNull(fim.getDate());
        // Cancelar is clicked at the end to back out of the Novo started above.
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
    }
}
