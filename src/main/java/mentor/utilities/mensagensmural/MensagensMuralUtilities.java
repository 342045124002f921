/*
 * Shows published mural messages as clickable labels in a Swing panel, opens dialogs to view or
 * write messages, and builds new MensagemMural entities from a contact relationship.
 * preencherMensagens rebuilds the panel with one label per message, stacked in GridBag rows,
 * followed by a final label for leaving a message. Each label stores its message and a "create"
 * flag as client properties. On click, the listener reads these properties to open the create or
 * the view dialog. Once the dialog returns, the panel is refilled using a new request that carries
 * the current user and the current time. showMessages opens the view dialog for every published
 * message that MensagensMuralAgendamentosUtilities.verifyMessage accepts for the request's "data"
 * date.
 */
package mentor.utilities.mensagensmural;

import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.MensagemMuralAgendamento;
import com.touchcomp.basementor.model.vo.MensagemMuralUsuario;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLogTar;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import contatocore.util.ContatoDateUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.framework.mensagemmural.InputMensagemMuralFrame;
import mentor.gui.frame.framework.mensagemmural.ShowMensagemMural;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class MensagensMuralUtilities {

    private static Logger logger = Logger.getLogger(MensagensMuralUtilities.class);

    /**
     * The method locks on the class, the same lock used by showMessages. Clearing the panel first
     * keeps repeated calls from piling up duplicate labels. Any Throwable is only logged, so a
     * failure partway leaves the panel partly filled.
     */
    public static synchronized void preencherMensagens(ContatoPanel pnlMensagens, CoreRequestContext request) {
        try {
            pnlMensagens.removeAll();
            pnlMensagens.repaint();
            List l = (List) ServiceFactory.getServiceMensagemMural().execute(request, "pesquisaMensagensPublicadas");
            int i = 0;
            for (Object o : l) {
                MensagemMural mensagem = (MensagemMural) o;
                ContatoLabel cl = getLabelMensagens(pnlMensagens, mensagem);
                cl.setText(mensagem.getTituloMensagem());
                cl.putClientProperty("mensagem", mensagem);
                cl.putClientProperty("create", false);
                GridBagConstraints g = new GridBagConstraints();
                g.gridx = 0;
                // Rows follow the order the service returns. After the loop, i equals the message
                // count, so the create label lands last: three messages fill rows 0 to 2 and the
                // create label takes row 3.
                g.gridy = i;
                g.anchor = GridBagConstraints.NORTHWEST;
                pnlMensagens.add(cl, g);
                i++;
            }
            ContatoLabel cl = getLabelMensagens(pnlMensagens, null);
            cl.setText("Deixar uma mensagem");
            cl.putClientProperty("create", true);
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;
            g.gridy = i;
            // Giving the last cell all the spare weight keeps the labels above it packed at the
            // top-left.
            g.weightx = 1.0;
            g.weighty = 1.0;
            g.insets = new Insets(10, 0, 0, 0);
            g.anchor = GridBagConstraints.NORTHWEST;
            pnlMensagens.add(cl, g);
            pnlMensagens.repaint();
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The request must carry a Date under "data". Each dialog opened here refills the panel when
     * it returns. Because both methods lock the same reentrant class lock, that nested refill does
     * not block.
     */
    public static synchronized void showMessages(ContatoPanel pnlMensagens, CoreRequestContext request) {
        try {
            Date data = (Date) request.getAttribute("data");
            List<MensagemMural> mensagens = (List<MensagemMural>) ServiceFactory.getServiceMensagemMural().execute(request, "pesquisaMensagensPublicadas");
            for (MensagemMural mensagem : mensagens) {
                if (MensagensMuralAgendamentosUtilities.verifyMessage(mensagem, data)) {
                    openDialogToView(mensagem, pnlMensagens);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    public static MensagemMural buildMessage(Usuario autor, Usuario usuarioAgendamento, RelPessoaContato relacionamento) {
        return buildMessageInternal(autor, usuarioAgendamento, relacionamento);
    }

    private static MensagemMural buildMessageInternal(Usuario autor, Usuario usuarioAgendamento, RelPessoaContato relacionamento) {
        MensagemMural mensagemMural = new MensagemMural();
        Date dataMensagem = new Date();
        mensagemMural.setAutorMensagem(autor);
        mensagemMural.setCodigo((short) 1);
        mensagemMural.setDataMensagem(dataMensagem);
        // A due date is set only when the relationship has a planned finish date, by shifting that
        // date with nextPreviousDays and 1; otherwise the message has no due date.
        if (relacionamento.getDataPrevFinalizacao() != null) {
            mensagemMural.setDataVencimento(ContatoDateUtil.nextPreviousDays(relacionamento.getDataPrevFinalizacao(), 1));
        }
        mensagemMural.setPublicar((short) 1);
        // The title appends the protocol number, for example "Atendimento protocolo: 1234".
        mensagemMural.setTituloMensagem("Atendimento protocolo: " + relacionamento.getNrProtocolo().toString());
        mensagemMural.setMensagem(buildMensagem(relacionamento));
        // The schedule and the recipient both point back to this same message, so each side of
        // those links is set before the message is returned.
        mensagemMural.setAgendamentos(buildAgendamentos(dataMensagem, mensagemMural));
        mensagemMural.setMensagemMuralMsgUsuario(buildMensagensMuralUsuario(mensagemMural, usuarioAgendamento));
        return mensagemMural;
    }

    private static List<MensagemMuralAgendamento> buildAgendamentos(Date dataMensagem, MensagemMural mensagemMural) {
        List<MensagemMuralAgendamento> agendamentos = new ArrayList<>();
        agendamentos.add(buildAgendamento(dataMensagem, mensagemMural));
        return agendamentos;
    }

    private static MensagemMuralAgendamento buildAgendamento(Date dataMensagem, MensagemMural mensagemMural) {
        MensagemMuralAgendamento agendamento = new MensagemMuralAgendamento();
        agendamento.setMensagemMural(mensagemMural);
        agendamento.setRepetir((short) 0);
        // The message is scheduled five minutes after its creation time and does not repeat.
        agendamento.setHorario(buildNextMinutesData(dataMensagem, 5));
        return agendamento;
    }

    private static List<MensagemMuralUsuario> buildMensagensMuralUsuario(MensagemMural mensagemMural, Usuario usuarioAgendamento) {
        List<MensagemMuralUsuario> ret = new ArrayList<>();
        ret.add(buildMensagemMuralUsuario(mensagemMural, usuarioAgendamento));
        return ret;
    }

    private static MensagemMuralUsuario buildMensagemMuralUsuario(MensagemMural mensagemMural, Usuario usuarioAgendamento) {
        MensagemMuralUsuario mensagemMuralUsuario = new MensagemMuralUsuario();
        mensagemMuralUsuario.setMensagemMural(mensagemMural);
        mensagemMuralUsuario.setUsuario(usuarioAgendamento);
        return mensagemMuralUsuario;
    }

    /**
     * The body has three sections in order: one block per remote access of the client system, the
     * relationship subject, and one block per schedule, separated by blank lines.
     */
    private static String buildMensagem(RelPessoaContato relacionamento) {
        StringBuilder sb = new StringBuilder();
        sb.append("Acesso Remoto: \n");
        for (AcessoRemCliContSistemas acessoRemoto : relacionamento.getUsuarioCliContSistemas().getClienteContSistemas().getAcessoRemoto()) {
            sb.append(getAcessoRemoto(acessoRemoto)).append("\n");
        }
        sb.append("\n\n");
        sb.append("Descrição do Relacionamento: \n");
        sb.append(relacionamento.getAssunto());
        sb.append("\n\n\n");
        sb.append("Agendamentos:\n\n");
        for (RelPessoaContatoLog agendamento : relacionamento.getAgendamentos()) {
            sb.append(getAgendamento(agendamento));
        }
        return sb.toString();

    }

    private static String getAgendamento(RelPessoaContatoLog agendamento) {
        StringBuilder sb = new StringBuilder();
        sb.append("Agendamento ").append(agendamento.getIdentificador()).append(": ");
        // A finalizado value of 1 prints "Finalizado" and any other value prints "Aberto". For
        // example, "Agendamento 42: Aberto" is followed by one line per task.
        sb.append(agendamento.getFinalizado().shortValue() == 1 ? "Finalizado" : "Aberto").append("\n");
        for (RelPessoaContatoLogTar logAgendamento : agendamento.getRelPessoaContatoLogTar()) {
            sb.append(logAgendamento.getTarefa()).append("\n");
        }
        sb.append("\n\n");
        return sb.toString();
    }

    private static String getAcessoRemoto(AcessoRemCliContSistemas acessoRemoto) {
        StringBuilder sb = new StringBuilder();

        // Types are matched by an exact, case-sensitive comparison of their description against
        // two fixed values. Any other type adds only the trailing blank lines.
        if (acessoRemoto.getTipoAcessoRemoto().getDescricao().equals("Logmein")) {
            sb.append("Logmein: ").append(acessoRemoto.getDescricao()).append("\n");
            sb.append("Email: ").append(acessoRemoto.getEmailLogmein()).append("\n");
            sb.append("Senha: ").append(acessoRemoto.getSenhaLogmein()).append("\n");
            sb.append("Usuario Computador: ").append(acessoRemoto.getCodigoAcesso()).append("\n");
            sb.append("Senha Computador: ").append(acessoRemoto.getSenhaAcesso()).append("\n");
        } else if (acessoRemoto.getTipoAcessoRemoto().getDescricao().equals("Acesso Remoto Windows")) {
            sb.append("Acesso Remoto Windows: \n");
            sb.append("IP:").append(acessoRemoto.getDescricao()).append("\n");
            sb.append("Usuario: ").append(acessoRemoto.getUsuarioComputador()).append("\n");
            sb.append("Senha: ").append(acessoRemoto.getSenhaComputador()).append("\n");
        }
        sb.append("\n\n");
        return sb.toString();
    }

    private static Date buildNextMinutesData(Date data, Integer minutes) {
        // Calendar.add carries overflow into the hour and day, so 23:58 plus 5 minutes becomes
        // 00:03 on the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * All labels switch the cursor of the shared panel, not their own: a hand on enter and the
     * default on exit.
     */
    private static ContatoLabel getLabelMensagens(final ContatoPanel pnlMensagens, final MensagemMural mensagem) {
        ContatoLabel c = new ContatoLabel();
        c.setToolTipText("Clique para acessar.");
        c.setForeground(new Color(51, 51, 51));
        Font f = buildFont(c, mensagem);
        c.setFont(f);
        c.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                pnlMensagens.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                pnlMensagens.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                Boolean create = (Boolean) ((ContatoLabel) e.getSource()).getClientProperty("create");
                MensagemMural link = (MensagemMural) (((ContatoLabel) e.getSource()).getClientProperty("mensagem"));
                // Every label built here gets its "create" property from preencherMensagens before
                // it is shown. The create label has no "mensagem" property, so link is null for
                // it.
                if (create) {
                    openDialogToCreate(pnlMensagens);
                } else {
                    if (link != null) {
                        openDialogToView(link, pnlMensagens);
                    }
                }
            }
        });
        return c;
    }

    private static void openDialogToCreate(ContatoPanel pnlMensagens) {
        InputMensagemMuralFrame.showDialog();
        preencherMensagens(pnlMensagens, buildRequest());
    }

    private static void openDialogToView(MensagemMural m, ContatoPanel pnlMensagens) {
        ShowMensagemMural.showDialog(m);
        preencherMensagens(pnlMensagens, buildRequest());
    }

    private static CoreRequestContext buildRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("data", new Date());
        return request;
    }

    /**
     * The font is one point larger than the label default. It is made bold when the current user
     * is among the message's recipients with no read date. The check is skipped for the create
     * label, where mensagem is null, and when the current user has no identifier.
     */
    private static Font buildFont(ContatoLabel c, MensagemMural mensagem) {
        Font font = c.getFont().deriveFont(c.getFont().getSize() + 1F);

        if ((mensagem != null) && (StaticObjects.getUsuario().getIdentificador() != null)) {
            for (MensagemMuralUsuario mensagemUsuario : mensagem.getMensagemMuralMsgUsuario()) {
                if (mensagemUsuario.getUsuario().equals(StaticObjects.getUsuario())) {
                    if (mensagemUsuario.getDataLeitura() == null) {
                        font = font.deriveFont(Font.BOLD);
                    }
                }
            }
        }
        return font;
    }
}
