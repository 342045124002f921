/*
 * Exercises the customer relationship screen, its schedule tab and its relationship service
 * against a real database. Exercises the screen through the Swing helpers of TelasTeste. preparar
 * logs in and starts an SMTP listener on a free local port in a daemon thread. It then saves the
 * shared records in one database work and keeps them in registros; apagar closes the socket and
 * deletes those records in reverse order. The listener and the tests share RECEBIDO, guarded by
 * synchronizing on the list itself. Tests read registros by index (4 and 5 versions, 6 origin, 7
 * contact, 9 and 10 schedulings) and remove whatever extra records they create in finally blocks.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CanalAtendimento;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.LocalTicketAtendNotaTouch;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoDialog;
import contato.swing.ContatoTextArea;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import datechooser.beans.DateChooserPanel;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.controleinterno.cronogramarelcontato.CronogramaAtendimentosFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The customer relationship screen: New proposes the last closed version and the next open one;
 * the save's e-mail to the customer goes out through the relationship options' SMTP server (one
 * on this machine that keeps what it receives) with the protocol in the subject and the template
 * filled from the record.
 */
public class RelPessoaContatoFrameTest {

    /**
     * Every line the listener received between DATA and the closing dot, over all connections, in
     * arrival order. The listener thread appends to it and the tests read it, both inside
     * synchronized blocks on the list. Only the save test clears it, so the e-mail test checks
     * with contains and tolerates lines left by other messages.
     */
    private static final List<String> RECEBIDO = new ArrayList<>();
    /**
     * Bound to port 0, so the operating system picks a free port; that port is written into the
     * e-mail server record, and closing the socket ends the listener's loop.
     */
    private static ServerSocket smtp;
    /**
     * Records saved by preparar, in save order: 0 server, 1 options, 2 database type, 3 channel, 4
     * closed version, 5 open version, 6 origin, 7 contact, 8 sector, 9 open scheduling, 10
     * finished scheduling.
     */
    private static Object[] registros;

    @BeforeClass
    public static void preparar() throws Exception {
        // Runs before the database work, whose records read the logged company and user from
        // StaticObjects.
        TelasTeste.entrar();
        smtp = new ServerSocket(0);
        // The daemon flag keeps a thread blocked in accept from holding the JVM open after the
        // tests end.
        Thread t = new Thread(RelPessoaContatoFrameTest::receber);
        t.setDaemon(true);
        t.start();
        // executeWork hands back the lambda's return value, so the saved objects leave the session
        // through the array r.
        registros = CoreBdUtil.getInstance().executeWork(s -> {
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("localhost");
            // Points the e-mail server at the listener started above rather than at a fixed port.
            servidor.setPortaEmail(smtp.getLocalPort());
            servidor.setEmail("crm@empresa.example");
            OpcoesRelacionamento opcoes = new OpcoesRelacionamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setServidorEmailMarketing(servidor);
            opcoes.setUsarClassificacaoMark((short) 1);
            TipoBDVersao tipo = new TipoBDVersao();
            tipo.setDescricao("Banco Mentor");
            tipo.setCodigoSistema((short) 7);
            tipo.setAtivo((short) 1);
            CanalAtendimento canal = new CanalAtendimento();
            canal.setDescricao("Telefone");
            SetorUsuario setor = new SetorUsuario();
            setor.setDescricao("Suporte");
            // The first test expects fechada, closed now, in the current-version combo, and
            // aberta, with no closing date, in the released-version combo.
            VersaoMentor fechada = versao("9999.99", new Date());
            VersaoMentor aberta = versao("0000.01", null);
            ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
            procedencia.setDescricao("Dúvida");
            procedencia.setTituloEmail("Atendimento");
            procedencia.setEmpresa(StaticObjects.getLogedEmpresa());
            procedencia.setTipoProcedencia((short) 1);
            RelPessoaContato rel = new RelPessoaContato();
            rel.setEmpresa(StaticObjects.getLogedEmpresa());
            rel.setProcedenciaSolicitacaoContato(procedencia);
            // Protocol 4711 is what the e-mail, the protocol search and the scheduling filters
            // assert.
            rel.setNrProtocolo(4711L);
            // Two semicolon-separated entries, the second not an address; the e-mail test expects
            // a To header with the first entry alone.
            rel.setEmails("cliente@cliente.example;nao-e-email");
            rel.setAssunto("Nota fiscal rejeitada");
            rel.setSolucao("Certificado renovado");
            rel.setUsuario(StaticObjects.getUsuario());
            // Two schedulings for the user in March 2031, the second already done.
            RelPessoaContatoLog aberto = agendamento(rel, 10, (short) 0);
            // Both logs belong to rel; the "scheduled for me" filters must return only aberto,
            // while the schedule tab loads both.
            RelPessoaContatoLog finalizado = agendamento(rel, 11, (short) 1);
            // Array order is save order: server before options, origin before contact, contact
            // before its logs, so each object is saved after what it references; apagar walks it
            // backwards.
            Object[] r = {servidor, opcoes, tipo, canal, fechada, aberta, procedencia, rel, setor, aberto, finalizado};
            for (Object o : r) {
                s.save(o);
            }
            return r;
        });
        // Cleared once the records exist, as apagar does after deleting them.
        StaticObjects.clear();
    }

    /**
     * Builds an unsaved log of rel on the given day of the test month, scheduled by the logged
     * user; finalizado 0 keeps it open, 1 marks it done.
     */
    private static RelPessoaContatoLog agendamento(RelPessoaContato rel, int dia, short finalizado) {
        RelPessoaContatoLog log = new RelPessoaContatoLog();
        log.setRelPessoaContato(rel);
        // The tests compare against the same intToDate call, and the calendar test picks the same
        // day through Calendar.MARCH.
        log.setDataAgendamento(DateUtil.intToDate(2031, 3, dia));
        log.setUsuarioAgendamento(StaticObjects.getUsuario());
        log.setFinalizado(finalizado);
        // no time spent yet, as the screen's schedulings start
        log.setTempoDispendiado(0d);
        return log;
    }

    /**
     * Builds an active, unsaved version with the given code; a null fechamento leaves it without a
     * closing date.
     */
    private static VersaoMentor versao(String codigo, Date fechamento) {
        VersaoMentor v = new VersaoMentor();
        v.setCodigo(codigo);
        v.setDescricao("Versão " + codigo);
        v.setAtivo((short) 1);
        v.setDataFechamento(fechamento);
        return v;
    }

    /**
     * A minimal SMTP server: every command is accepted and the message's lines are kept.
     */
    private static void receber() {
        // One connection per pass, handled to its end before the next accept. A typical session:
        // greeting 220, EHLO 250, MAIL 250, RCPT 250, DATA 354, body lines kept, the dot answered
        // 250, QUIT 221.
        while (!smtp.isClosed()) {
            try (Socket c = smtp.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                    PrintWriter out = new PrintWriter(c.getOutputStream(), true)) {
                // SMTP clients wait for this greeting before sending their first command.
                out.print("220 localhost\r\n");
                out.flush();
                String linha;
                while ((linha = in.readLine()) != null) {
                    // Upper-casing lets lowercase commands match too; any other command only gets
                    // the 250 below.
                    if (linha.toUpperCase().startsWith("DATA")) {
                        out.print("354 fim com .\r\n");
                        out.flush();
                        // Body lines up to, but not including, the lone dot are kept; headers come
                        // first, so the tests can look for lines such as "Subject: ".
                        while (!(linha = in.readLine()).equals(".")) {
                            synchronized (RECEBIDO) {
                                RECEBIDO.add(linha);
                            }
                        }
                    } else if (linha.toUpperCase().startsWith("QUIT")) {
                        out.print("221 fim\r\n");
                        out.flush();
                        // The break skips the 250 below, and the try-with-resources then closes
                        // this connection.
                        break;
                    }
                    // After a DATA block this 250 is the reply to the closing dot; otherwise it
                    // accepts the command.
                    out.print("250 ok\r\n");
                    out.flush();
                }
            } catch (Exception ex) {
                // the socket closed at the end of the tests
            }
        }
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Closed first so the listener's accept fails and its loop sees the closed socket and
        // stops.
        smtp.close();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reverse order removes logs and the contact before the origin, versions and server
            // they point at; merge attaches the objects, which come from preparar's earlier
            // session.
            for (int i = registros.length - 1; i >= 0; i--) {
                s.delete(s.merge(registros[i]));
            }
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void novoPropoeUltimaVersaoFechadaEAProximaAberta() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        // The New button sits on the main frame's toolbar, not on the screen itself.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // Index 4 is the closed version, proposed as the current one.
        assertEquals(MENSAGENS.toString(), registros[4], ((ContatoComboBox) campo(tela, "cmbVersaoAtual")).getSelectedItem());
        assertEquals(registros[5], ((ContatoComboBox) campo(tela, "cmbVersaoDisponibilizada")).getSelectedItem());
        // Cancel ends the new record without saving it.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
    }

    @Test
    public void emailAoClienteComProtocoloEModelo() throws Exception {
        // Calls the service directly, without the screen, passing the contact under the attribute
        // name "relacionamento".
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("relacionamento", registros[7]);
        ServiceFactory.getRelPessoaContatoService().execute(r, "enviarEmail");
        // Read right after execute returns, so the test relies on the message having reached the
        // listener by then.
        String msg;
        synchronized (RECEBIDO) {
            msg = String.join("\n", RECEBIDO);
        }
        // The subject carries the origin's e-mail title and the contact's protocol number.
        assertTrue(msg, msg.contains("Subject: Acme Sistemas - Atendimento Protocolo: 4711"));
        // The trailing newline checks that the To header holds only the valid entry; the From
        // address is not the one set on the server record.
        assertTrue(msg, msg.contains("To: cliente@cliente.example\n") && msg.contains("From: suporte@acmesistemas.example"));
        // The body template is filled with the protocol in bold, the subject and the solution of
        // the contact.
        assertTrue(msg, msg.contains("<b>Protocolo:</b> 4711") && msg.contains("Nota fiscal rejeitada") && msg.contains("Certificado renovado"));
    }

    /**
     * A contact made on the screen for a client's user and saved: the e-mail to the client goes to
     * the user's active address, and the one to the people related with the contact to the
     * relationship options' other address, with the contact's identifier.
     */
    @Test
    public void salvaOAtendimentoEAvisaOsRelacionados() throws Exception {
        // Index 5 is the client's user chosen on the screen; the finally block deletes these
        // records in reverse order.
        Object[] cliente = CoreBdUtil.getInstance().executeWork(s -> {
            Complemento complemento = new Complemento();
            EmailPessoa email = new EmailPessoa();
            email.setEmail("usuario@cliente.example");
            email.setAtivo((short) 1);
            email.setComplemento(complemento);
            // The e-mail is linked both ways, to the complement and in its list, before saving.
            complemento.setEmails(new ArrayList<>(Arrays.asList(email)));
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Usuario do cliente");
            pessoa.setAtivo((short) 1);
            pessoa.setComplemento(complemento);
            Pessoa nome = new Pessoa();
            nome.setNome("Cliente de sistemas");
            TomadorPrestadorRps tomador = new TomadorPrestadorRps();
            tomador.setPessoa(nome);
            ClienteContSistemas cc = new ClienteContSistemas();
            cc.setEmpresa(StaticObjects.getLogedEmpresa());
            cc.setTomadorPrestadorRps(tomador);
            UsuarioClienteContSistemas usuario = new UsuarioClienteContSistemas();
            usuario.setPessoa(pessoa);
            usuario.setClienteContSistemas(cc);
            // The hour type the screen gives the contact's events.
            TipoHoraRelTouch hora = new TipoHoraRelTouch();
            hora.setTipoHora(1);
            hora.setPadrao((short) 1);
            Object[] r = {complemento, pessoa, nome, tomador, cc, usuario, hora};
            for (Object o : r) {
                s.save(o);
            }
            return r;
        });
        // The options' alternate address is kept here and restored in the finally block so other
        // tests see the original.
        String outro = StaticObjects.getOpcoesRelacionamento().getEmailAltRel();
        StaticObjects.getOpcoesRelacionamento().setEmailAltRel("gestor@empresa.example");
        synchronized (RECEBIDO) {
            // Cleared so the asserts below see only the messages this save sends.
            RECEBIDO.clear();
        }
        // A one-element array lets the lambda run by naEdt hand the saved contact out, since
        // captured locals must be effectively final.
        RelPessoaContato[] salvo = new RelPessoaContato[1];
        // A screen's node, as the contacts of some origins and databases must name.
        Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (Nodo) s.createQuery("from Nodo n where length(n.frameClass) > 20").setMaxResults(1).uniqueResult());
        try {
            RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
            // Cleared so a failed assert shows only this save's messages.
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                SearchEntityFrame usuario = campo(tela, "pnlUsuarioCliente");
                usuario.setAndShowCurrentObject(cliente[5]);
                // Both notifications are sent by hand, as the search panel would after a choice,
                // so the screen fills what depends on the client's user.
                tela.objectChanged(cliente[5], usuario);
                tela.objectFindChanged(cliente[5], usuario);
                ((SearchEntityFrame) campo(tela, "pnlProcedencia")).setAndShowCurrentObject(registros[6]);
                ((SearchEntityFrame) campo(tela, "pnlNodo")).setAndShowCurrentObject(nodo);
                ((ContatoComboBox) campo(tela, "cmbCanalAtendimento")).setSelectedItem(registros[3]);
                ((ContatoComboBox) campo(tela, "cmbBanco")).setSelectedItem(registros[2]);
                ((ContatoTextArea) campo(tela, "txtAssunto")).setText("Boleto sem codigo de barras");
                // The time spent typed on the contact's event.
                ContatoTable eventos = campo(tela, "tblAgendamentos");
                // The test adds no event, so row 0 must already be on the screen at this point;
                // column 11 gets the half hour.
                eventos.getModel().setValueAt(0.5, 0, 11);
                ((RelPessoaContatoLog) eventos.getObjects().get(0)).getRelPessoaContatoLogTar().get(0).setTarefa("Orientado a reemitir o boleto");
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                // Read inside the same block, right after the save.
                salvo[0] = (RelPessoaContato) tela.getCurrentObject();
            });
            assertNotNull(MENSAGENS.toString(), salvo[0]);
            // A non-null identifier shows the contact was stored; it is also what the second
            // subject must carry.
            assertNotNull(MENSAGENS.toString(), salvo[0].getIdentificador());
            String msg;
            synchronized (RECEBIDO) {
                msg = String.join("\n", RECEBIDO);
            }
            assertTrue(msg, msg.contains("To: usuario@cliente.example\n"));
            assertTrue(msg, msg.contains("To: gestor@empresa.example\n"));
            // The loop keeps the last Subject line seen, the one of the related people's message.
            // decodeText turns MIME encoded words into text and returns a plain subject as it is.
            String assunto = "";
            for (String linha : msg.split("\n")) {
                // 9 is the length of "Subject: ".
                assunto = linha.startsWith("Subject: ") ? javax.mail.internet.MimeUtility.decodeText(linha.substring(9)) : assunto;
            }
            // This subject carries the contact's identifier, not its protocol number.
            assertEquals("Atendimento relacionado com você - Protocolo: " + salvo[0].getIdentificador(), assunto);
        } finally {
            StaticObjects.getOpcoesRelacionamento().setEmailAltRel(outro);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Deleted only if the save got as far as an identifier; the flush removes the
                // contact before the client records it references are deleted.
                if (salvo[0] != null && salvo[0].getIdentificador() != null) {
                    s.delete(s.get(RelPessoaContato.class, salvo[0].getIdentificador()));
                    s.flush();
                }
                for (int i = cliente.length - 1; i >= 0; i--) {
                    s.delete(s.merge(cliente[i]));
                }
                return null;
            });
        }
    }

    @Test
    public void agendadosParaMimNoPeriodoSoOsAbertos() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        ContatoLabel status = campo(tela, "lblStatus");
        naEdt(() -> {
            // Blanked so the wait below can tell when the search has written its result.
            status.setText("");
            ((ContatoRadioButton) campo(tela, "rdbFiltrarData")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbAgendadosPraMim")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicialFiltro")).setDate(DateUtil.intToDate(2031, 3, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinalFiltro")).setDate(DateUtil.intToDate(2031, 3, 31));
            // The tab of the schedulings, when shown, searches them.
            ((javax.swing.JTabbedPane) campo(tela, "tbpRelacionamentoPessoa")).setSelectedComponent(campo(tela, "pnlRelacionamentosAgendados"));
        });
        // Waits until the search writes its status.
        TelasTeste.esperar(() -> !status.getText().isEmpty());
        // One result: the log on day 11 is finished, so only the open one on day 10 counts.
        assertEquals(MENSAGENS.toString(), "Foram encontrado(s) 1 relacionamento(s) agendado(s) para este usuário.", status.getText());
        // Rows of this table are Maps keyed by column name.
        Map linha = (Map) ((ContatoTable) campo(tela, "tblRelacionamentosAgen")).getObjects().get(0);
        assertEquals(4711L, linha.get("NR_PROTOCOLO"));
        assertEquals(DateUtil.intToDate(2031, 3, 10), linha.get("DATA_AGENDAMENTO"));
    }

    /**
     * The calendar filter: chosen, it searches the day the calendar starts at (today); the day then
     * picked in the calendar lists the user's open schedulings of that day.
     */
    @Test
    public void agendadosParaMimNoDiaDoCalendario() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        ContatoLabel status = campo(tela, "lblStatus");
        ContatoTable agendados = campo(tela, "tblRelacionamentosAgen");
        // Cleared so a failed assert shows only this test's messages.
        MENSAGENS.clear();
        naEdt(() -> {
            status.setText("");
            // Emptied so row 0 read at the end comes from this search.
            agendados.clear();
            ((ContatoRadioButton) campo(tela, "rdbAgendadosPraMim")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbFiltrarCalendario")).doClick();
        });
        // Waits for the search that choosing the calendar filter starts, so its status is not
        // mistaken for the one of the picked day.
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> !status.getText().isEmpty()));
        naEdt(() -> {
            status.setText("");
            ((DateChooserPanel) campo(tela, "dateChooserPanel1")).setSelectedDate(new GregorianCalendar(2031, Calendar.MARCH, 10));
        });
        // Waits for the prefix of the found-message asserted next; any other status only leaves
        // the assert to fail.
        TelasTeste.esperar(() -> status.getText().startsWith("Foram"));
        assertEquals(MENSAGENS.toString(), "Foram encontrado(s) 1 relacionamento(s) agendado(s) para este usuário.", status.getText());
        assertEquals(4711L, ((Map) agendados.getObjects().get(0)).get("NR_PROTOCOLO"));
    }

    /**
     * The schedule of the attendances (a tab of the relationship screen) loads the schedulings of the period of the chosen types
     * (questions among them), done or not, in date order, and lists their users; one rescheduled in
     * the user's table is saved with its new times and the hours they take.
     */
    @Test
    public void cronogramaCarregaOsAgendamentosDoPeriodoERemarca() throws Exception {
        // The schedule is a component inside the relationship screen, reached through the screen's
        // field.
        CronogramaAtendimentosFrame tela = campo(abrir(RelPessoaContatoFrame.class), "cronogramaAtendimentosFrame1");
        naEdt(() -> {
            ((contato.swing.ContatoDateTimeTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(2031, 3, 1));
            ((contato.swing.ContatoDateTimeTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.intToDate(2031, 3, 31));
            ((javax.swing.AbstractButton) campo(tela, "btnCarregar")).doClick();
        });
        // The frame's own list of loaded logs, read directly from it.
        List<RelPessoaContatoLog> logs = campo(tela, "logs");
        assertEquals(MENSAGENS.toString(), 2, logs.size());
        // Date order puts the open log on day 10 first and the finished one on day 11 second.
        assertEquals(registros[9], logs.get(0));
        assertEquals(registros[10], logs.get(1));
        // Both logs were scheduled by the logged user, so that user is the only row.
        assertEquals(StaticObjects.getUsuario(), ((ContatoTable) campo(tela, "tblUsuarios")).getObjects().get(0));
        // The open one rescheduled in the user's table, from 9:00 to 10:30, and saved.
        naEdt(() -> {
            ((ContatoTable) campo(tela, "tblUsuarios")).setRowSelectionInterval(0, 0);
            ContatoTable agendamentos = campo(tela, "tblAgendamentos");
            // Looked up by object, since the table's row order is not fixed by the test.
            int linha = agendamentos.getObjects().indexOf(registros[9]);
            // Columns 2 and 3 take start and end as text in the form day/month/year-hour:minute.
            agendamentos.getModel().setValueAt("10/03/2031-09:00", linha, 2);
            agendamentos.getModel().setValueAt("10/03/2031-10:30", linha, 3);
            ((javax.swing.AbstractButton) campo(tela, "btnSalvar")).doClick();
        });
        RelPessoaContatoLog salvo = CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes get read the saved row instead of a cached copy.
            s.clear();
            return s.get(RelPessoaContatoLog.class, ((RelPessoaContatoLog) registros[9]).getIdentificador());
        });
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Relacionamentos Salvos."));
        assertEquals("10/03/2031 10:30", DateUtil.dateToStr(salvo.getDataFinal(), "dd/MM/yyyy HH:mm"));
        // From 09:00 to 10:30 is 1.5 hours, stored as the time spent.
        assertEquals(1.5, salvo.getTempoDispendiado(), 0.001);
    }

    /**
     * "Perguntas e Respostas" on a contact lists the answers of the node chosen; the one used as
     * the solution fills the contact's subject and solution, without its HTML, and finishes it.
     */
    @Test
    public void respostaDoNodoUsadaComoSolucao() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        // The node with no child; uniqueResult expects exactly one such node.
        Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (Nodo) s.createQuery("from Nodo n where n.idChild is null").uniqueResult());
        PerguntasRespostas resposta = new PerguntasRespostas();
        resposta.setDescricao("PERGUNTA DO NODO");
        resposta.setProblema("<p>Nota nao sai</p>");
        // The screen is expected to drop the tags and turn the entity into a plain character, as
        // the asserts below show.
        resposta.setSolucao("<b>Reinicie</b> o servi&ccedil;o");
        resposta.setNodos(new ArrayList<>(Arrays.asList(nodo)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(resposta));
        // The handler given to aoAbrir clicks "Usar como solução" in a ContatoDialog whenever that
        // button is present.
        TelasTeste.aoAbrir(ContatoDialog.class, w -> {
            AbstractButton usar = TelasTeste.botao(w, "Usar como solução");
            if (usar != null) {
                usar.doClick();
            }
        });
        try {
            naEdt(() -> {
                ((SearchEntityFrame) campo(tela, "pnlNodo")).setAndShowCurrentObject(nodo);
                // Option 2 is the screen's "Perguntas e Respostas" action.
                tela.processOption(OptionMenu.newInstance().setIdOption(2));
            });
            assertEquals("Nota nao sai", ((ContatoTextArea) campo(tela, "txtAssunto")).getText());
            assertEquals("Reinicie o serviço", ((ContatoTextArea) campo(tela, "txtSolucao")).getText());
            // Using an answer as the solution also marks the contact finished.
            assertTrue(((ContatoCheckBox) campo(tela, "chcFinalizado")).isSelected());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(resposta));
                return null;
            });
        }
    }
    /**
     * "Gerar Perguntas e Respostas" on a finished question: the question saved with the key words
     * and the summary typed in its prompts, the contact's technical description as its problem,
     * its solution and its node.
     */
    @Test
    public void duvidaFinalizadaViraPerguntaEResposta() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        // The same leaf-node query as above, so exactly one such node must exist.
        Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (Nodo) s.createQuery("from Nodo n where n.idChild is null").uniqueResult());
        RelPessoaContato rel = new RelPessoaContato();
        rel.setEmpresa(StaticObjects.getLogedEmpresa());
        rel.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) registros[6]);
        rel.setFinalizado((short) 1);
        rel.setDescricaoTecnica("Certificado vencido na emissao");
        rel.setSolucao("Renovar o certificado");
        rel.setNodo(nodo);
        CoreBdUtil.getInstance().executeWork(s -> s.save(rel));
        MENSAGENS.clear();
        // These texts serve the two prompts, key words first and summary second, as the asserts
        // below check.
        TelasTeste.TEXTOS.addAll(Arrays.asList("certificado;emissao", "Certificado vencido"));
        try {
            naEdt(() -> {
                tela.setCurrentObject(rel);
                // Option 3 is "Gerar Perguntas e Respostas".
                tela.processOption(OptionMenu.newInstance().setIdOption(3));
            });
            String msg = MENSAGENS.get(MENSAGENS.size() - 1);
            assertTrue(MENSAGENS.toString(), msg.startsWith("Perguntas e respostas salvas com sucesso. ID: "));
            // The new record's id is the last word of the success message.
            Long id = Long.valueOf(msg.substring(msg.lastIndexOf(' ') + 1));
            CoreBdUtil.getInstance().executeWork(s -> {
                PerguntasRespostas p = s.get(PerguntasRespostas.class, id);
                assertEquals("certificado;emissao", p.getPalavrasChave());
                assertEquals("Certificado vencido", p.getDescricao());
                assertEquals("Certificado vencido na emissao", p.getProblema());
                assertEquals("Renovar o certificado", p.getSolucao());
                // The node link is read through a join, since the question's node list is not
                // loaded here.
                assertEquals(Arrays.asList(nodo), s.createQuery("select n from PerguntasRespostas p join p.nodos n where p.identificador = :id").setParameter("id", id).list());
                s.delete(p);
                return null;
            });
        } finally {
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(rel));
                return null;
            });
        }
    }

    /**
     * "Pesquisar por protocolo" shows the contact of the protocol typed; one no contact has is
     * said so.
     */
    @Test
    public void protocoloDigitadoMostraOAtendimento() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        // Consumed in order by the two runs of option 1: "4711" finds the shared contact, "947110"
        // finds none.
        TelasTeste.TEXTOS.addAll(Arrays.asList("4711", "947110"));
        try {
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertEquals(registros[7], tela.getCurrentObject());
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Nenhum registro encontrado com este protocolo."));
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }

    /**
     * "Tratativa Nota" on a contact with a rating: the handling typed, confirmed, is saved in the
     * rating with the user and its handled flag.
     */
    @Test
    public void tratativaDigitadaSalvaNaNota() throws Exception {
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        LocalTicketAtendNotaTouch nota = new LocalTicketAtendNotaTouch();
        // Starts with a rating and an earlier handling text that the option must replace.
        nota.setNotaAtendimento(2.0);
        nota.setTratativaNota("Sem retorno");
        RelPessoaContato rel = new RelPessoaContato();
        rel.setEmpresa(StaticObjects.getLogedEmpresa());
        rel.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) registros[6]);
        rel.setNotaAtendimento(nota);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(nota);
            return s.save(rel);
        });
        TelasTeste.TEXTOS.add("Cliente orientado por telefone");
        MENSAGENS.clear();
        try {
            naEdt(() -> {
                // A fresh copy from a cleared session gives the screen the contact as stored, with
                // its rating.
                tela.setCurrentObject(CoreBdUtil.getInstance().executeWork(s -> {
                    s.clear();
                    return s.get(RelPessoaContato.class, rel.getIdentificador());
                }));
                // Option 6 is "Tratativa Nota".
                tela.processOption(OptionMenu.newInstance().setIdOption(6));
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Atendimento atualizado."));
            Object[] lida = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select n.tratativaNota, n.flagTratativaNota, n.usuario"
                    + " from LocalTicketAtendNotaTouch n where n.identificador = :id").setParameter("id", nota.getIdentificador()).uniqueResult());
            // Handling text, handled flag 1 and the logged user, read straight from the rating
            // row.
            assertEquals(Arrays.asList("Cliente orientado por telefone", (short) 1, StaticObjects.getUsuario()), Arrays.asList(lida));
        } finally {
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // The contact goes first since it references the rating.
                s.delete(s.merge(rel));
                s.delete(s.merge(nota));
                return null;
            });
        }
    }

    /**
     * "Últimos atendimentos" on a client's contact: the one picked among the client's last ones,
     * answered Yes to a new contact, is copied into a new contact on the screen (its subject,
     * technical description and client) with the next protocol number and the user.
     */
    @Test
    public void ultimoAtendimentoCopiadoNumNovo() throws Exception {
        // Index 2 is the client and index 3 its contact with protocol 4712.
        Object[] cliente = CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa nome = new Pessoa();
            nome.setNome("Cliente copiado");
            TomadorPrestadorRps tomador = new TomadorPrestadorRps();
            tomador.setPessoa(nome);
            ClienteContSistemas cc = new ClienteContSistemas();
            cc.setEmpresa(StaticObjects.getLogedEmpresa());
            cc.setTomadorPrestadorRps(tomador);
            RelPessoaContato rel = new RelPessoaContato();
            rel.setEmpresa(StaticObjects.getLogedEmpresa());
            rel.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) registros[6]);
            rel.setClienteContSistemas(cc);
            rel.setNrProtocolo(4712L);
            rel.setAssunto("Estoque negativo");
            rel.setDescricaoTecnica("Lote sem saldo");
            Object[] r = {nome, tomador, cc, rel};
            for (Object o : r) {
                s.save(o);
            }
            return r;
        });
        // The handler selects the first row of the recent contacts list and clicks Selecionar.
        TelasTeste.aoAbrir(UltimosAtendimentosFrame.class, w -> {
            TelasTeste.procurar(w, ContatoTable.class).setRowSelectionInterval(0, 0);
            TelasTeste.botao(w, "Selecionar").doClick();
        });
        try {
            RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
            // Taken before the copy; the copy is not saved, so the maximum stays the same.
            Long proximo = CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select max(r.nrProtocolo) from RelPessoaContato r").uniqueResult() + 1);
            naEdt(() -> {
                tela.setCurrentObject(cliente[3]);
                // Puts the stored contact's values on the screen before the option reads them.
                tela.currentObjectToScreen();
                // Option 4 is "Últimos atendimentos".
                tela.processOption(OptionMenu.newInstance().setIdOption(4));
            });
            RelPessoaContato novo = (RelPessoaContato) tela.getCurrentObject();
            // The copy is a different object and has not been saved yet.
            assertTrue(MENSAGENS.toString(), novo != cliente[3] && novo.getIdentificador() == null);
            assertEquals(cliente[2], novo.getClienteContSistemas());
            assertEquals(StaticObjects.getUsuario(), novo.getUsuario());
            assertEquals("Estoque negativo", ((ContatoTextArea) campo(tela, "txtAssunto")).getText());
            assertEquals("Lote sem saldo", ((javax.swing.text.JTextComponent) campo(tela, "txtDescTecnica")).getText());
            assertEquals(proximo, ((ContatoLongTextField) campo(tela, "txtNrProtocolo")).getLong());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = cliente.length - 1; i >= 0; i--) {
                    s.delete(s.merge(cliente[i]));
                }
                return null;
            });
        }
    }

    /**
     * A responsible user whose person is inactive, chosen on the contact, is refused and cleared.
     */
    @Test
    public void responsavelInativoRecusado() throws Exception {
        // Neither the person nor the user is saved; the screen only checks the person's active
        // flag.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Atendente desligado");
        pessoa.setAtivo((short) 0);
        Usuario inativo = new Usuario();
        inativo.setPessoa(pessoa);
        RelPessoaContatoFrame tela = abrir(RelPessoaContatoFrame.class);
        SearchEntityFrame responsavel = campo(tela, "pnlUsuarioResponsavel");
        MENSAGENS.clear();
        naEdt(() -> {
            responsavel.setAndShowCurrentObject(inativo);
            // The find notification is what triggers the inactive check.
            tela.objectFindChanged(inativo, responsavel);
        });
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Usuario Inativo!"));
        // The refused user is taken out of the search panel.
        assertNull(responsavel.getCurrentObject());
    }
}
