/*
 * Saves commercial proposals through PropostaComercialFrame and checks the relationship recorded
 * with the client, the running totals of the items grid, and the solution field's round trip. The
 * class setup seeds the lookup tables only when they are empty, and builds one client whose four
 * e-mails cover the combinations of active and relationship-mail flags. Each test opens the screen
 * again and drives it inside naEdt, either through setCurrentObject and confirmAction or through
 * the grid and fields.
 */
package mentor.gui.frame.marketing.propostacomercial;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.PropostaComercial;
import com.touchcomp.basementor.model.vo.PropostaComercialStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A commercial proposal saved through its screen, opened from the menu, records the relationship
 * with the client, addressed to the client's active e-mails marked for relationship mail.
 */
public class PropostaComercialFrameTest {

    /**
     * Shared by the tests; it is saved once and never deleted.
     */
    private static Pessoa cliente;

    @BeforeClass
    public static void salvarCliente() throws Exception {
        TelasTeste.entrar();
        // Inserts an origin, a classification and a status only when each table is empty, so
        // existing rows are left as they are.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The screen opens only when the origins, classifications and statuses it lists exist.
            if (s.createQuery("from ProcedenciaSolicitacao").list().isEmpty()) {
                ProcedenciaSolicitacao procedencia = new ProcedenciaSolicitacao();
                procedencia.setDescricao("Telefone");
                s.save(procedencia);
            }
            if (s.createQuery("from ClassificacaoMarketing").list().isEmpty()) {
                ClassificacaoMarketing classificacao = new ClassificacaoMarketing();
                classificacao.setDescricao("Prospecto");
                s.save(classificacao);
            }
            if (s.createQuery("from PropostaComercialStatus").list().isEmpty()) {
                PropostaComercialStatus status = new PropostaComercialStatus();
                status.setTipo((short) 0);
                s.save(status);
            }
            return null;
        });
        // Of the four e-mails, compras and diretoria are both active and flagged; antigo is
        // inactive and fiscal is not flagged.
        cliente = CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            List<EmailPessoa> emails = new ArrayList<EmailPessoa>();
            emails.add(email(c, "compras@cliente.com.br", (short) 1, (short) 1));
            emails.add(email(c, "antigo@cliente.com.br", (short) 0, (short) 1));
            emails.add(email(c, "fiscal@cliente.com.br", (short) 1, (short) 0));
            emails.add(email(c, "diretoria@cliente.com.br", (short) 1, (short) 1));
            c.setEmails(emails);
            s.save(c);
            Pessoa p = new Pessoa();
            p.setNome("Cliente Proposta");
            p.setComplemento(c);
            s.save(p);
            return p;
        });
    }

    /**
     * Sets the complement on the e-mail side too, so each saved e-mail is linked to the client's
     * complement.
     */
    private static EmailPessoa email(Complemento c, String endereco, short ativo, short relacionamento) {
        EmailPessoa e = new EmailPessoa();
        e.setComplemento(c);
        e.setEmail(endereco);
        e.setAtivo(ativo);
        e.setEnviarDadosRelacionamento(relacionamento);
        return e;
    }

    @Test
    public void propostaSalvaRegistraRelacionamentoComOsEmailsDoCliente() throws Exception {
        PropostaComercialFrame tela = abrir(PropostaComercialFrame.class);
        assertNotNull(tela);
        PropostaComercial proposta = new PropostaComercial();
        proposta.setPessoa(cliente);
        proposta.setEmpresa(StaticObjects.getLogedEmpresa());
        proposta.setUsuario(StaticObjects.getUsuario());
        proposta.setDataCadastro(new Date());
        proposta.setDataProposta(new Date());
        proposta.setDataPrevista(new Date());
        proposta.setObservacao("Proposta de fornecimento");
        naEdt(() -> {
            // The proposal is set as the screen's object and confirmed directly, with no field
            // typed.
            tela.setCurrentObject(proposta);
            tela.confirmAction();
        });
        Long id = ((PropostaComercial) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Joins the relationship recorded for the saved proposal and reads its contact, the
        // addresses it was sent to, the person and its origin text.
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select r.emailContato, r.emailsEnviados,"
                + " r.pessoa.identificador, r.origemRel from PropostaComercial p join p.relacionamentoPessoa r where p.identificador = :id")
                .setParameter("id", id).uniqueResult());
        // The contact is the first qualifying e-mail. The sent list joins both qualifying
        // addresses with a semicolon in the order they were added, and the origin is Proposta
        // Comercial.
        assertArrayEquals(new Object[]{"compras@cliente.com.br", "compras@cliente.com.br;diretoria@cliente.com.br",
            cliente.getIdentificador(), "Proposta Comercial"}, r);
    }

    /**
     * Items added on a new proposal and typed in the grid, the description before the value as the
     * grid's columns go, and a discount left: the totals follow each edit, the items' sum and that
     * less the discount, and the removal of an item.
     */
    @Test
    public void totaisSeguemOsItensEODesconto() throws Exception {
        PropostaComercialFrame tela = abrir(PropostaComercialFrame.class);
        contato.swing.ContatoTable itens = TelasTeste.campo(tela, "tblItensProposta");
        contato.swing.ContatoDoubleTextField desconto = TelasTeste.campo(tela, "txtDesconto");
        TelasTeste.MENSAGENS.clear();
        // Adds two rows and writes each description in column 1 before its value in column 2. It
        // then sets a discount of 20 and hands the screen a focus-lost event from the discount
        // field, so the totals are recalculated.
        naEdt(() -> {
            TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            javax.swing.AbstractButton adicionar = TelasTeste.campo(tela, "btnAdicionarItem");
            adicionar.doClick();
            adicionar.doClick();
            itens.getModel().setValueAt("Consultoria", 0, 1);
            itens.getModel().setValueAt(100.0, 0, 2);
            itens.getModel().setValueAt("Treinamento", 1, 1);
            itens.getModel().setValueAt(50.5, 1, 2);
            desconto.setDouble(20.0);
            tela.focusLost(new java.awt.event.FocusEvent(desconto, java.awt.event.FocusEvent.FOCUS_LOST));
        });
        // The item total is 100.0 + 50.5 = 150.5, and the total less the discount is 150.5 - 20 =
        // 130.5.
        assertEquals(TelasTeste.MENSAGENS.toString(), 150.5, ((contato.swing.ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotalItens")).getDouble(), 0.000001);
        assertEquals(130.5, ((contato.swing.ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotal")).getDouble(), 0.000001);
        naEdt(() -> {
            // Removing the second row drops its 50.5, so the total becomes 100.0 - 20 = 80.0.
            itens.setRowSelectionInterval(1, 1);
            ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnRemoverItem")).doClick();
        });
        assertEquals(80.0, ((contato.swing.ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotal")).getDouble(), 0.000001);
    }

    /**
     * The solution typed on a proposal, which a closing status requires, is in the proposal read
     * from the screen, and a proposal shown brings its solution back.
     */
    @Test
    public void solucaoDigitadaVaiEVoltaDaTela() throws Exception {
        PropostaComercialFrame tela = abrir(PropostaComercialFrame.class);
        contato.swing.ContatoTextArea solucao = TelasTeste.campo(tela, "txtSolucao");
        // A one-element array carries the object out of the lambda, where a local variable could
        // not be reassigned.
        PropostaComercial[] lida = new PropostaComercial[1];
        naEdt(() -> {
            TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            solucao.setText("Entrega em 10 dias");
            tela.screenToCurrentObject();
            lida[0] = (PropostaComercial) tela.getCurrentObject();
            // The screen is cleared before the object is shown again, so the text found afterwards
            // comes from the object and not from the earlier typing.
            tela.clearScreen();
            tela.setCurrentObject(lida[0]);
            tela.currentObjectToScreen();
        });
        assertEquals("Entrega em 10 dias", lida[0].getSolucao());
        assertEquals("Entrega em 10 dias", solucao.getText());
    }
}
