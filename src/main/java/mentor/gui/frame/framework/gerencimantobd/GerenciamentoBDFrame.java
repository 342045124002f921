/*
 * Container panel that groups four monitoring panels as tabs: user action logs, tickets, connected
 * users and connection logs. The tab set fills the whole panel. When shown, the panel forwards
 * afterShow to the tickets and connected-users panels. The user log panel needs no such call
 * because it fills its entity list from its own constructor.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.model.vo.ClasseModeloBI;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;

import org.apache.log4j.Logger;

public class GerenciamentoBDFrame extends ContatoPanel implements AfterShow {
    
    Logger logger = Logger.getLogger(getClass());
    
    // <editor-fold defaultstate="collapsed" desc="Atributos"> 
    private ClasseModeloBI current;
    private ContatoTabbedPane contatoTabbedPane1;
    private GerenciamentoLogUsuariosFrame gerenciamentoLogUsuariosFrame1;
    private LogConexoesUsuariosFrame pnlLogConexoes;
    private GerenciamentoLogUsuariosFrame pnlLogUsuarios;
    private GerenciamentoTicketsFrame pnlTickets;
    private UsuariosConectadosFrame pnlUsuariosConectados;
    // </editor-fold>
    
    public GerenciamentoBDFrame() {
        initComponents();
        initTable();
        putClientProperty("ACCESS", -10);
    }
    
    // <editor-fold defaultstate="" desc="Inicialização dos componentes">
    private void initComponents() {

        gerenciamentoLogUsuariosFrame1 = new GerenciamentoLogUsuariosFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlLogUsuarios = new GerenciamentoLogUsuariosFrame();
        pnlTickets = new GerenciamentoTicketsFrame();
        pnlUsuariosConectados = new UsuariosConectadosFrame();
        pnlLogConexoes = new LogConexoesUsuariosFrame();

        // Tab order sets what the user sees; the first tab added, the user log, is the one
        // selected at first.
        contatoTabbedPane1.addTab("Log Usuarios", pnlLogUsuarios);
        contatoTabbedPane1.addTab("Tickets", pnlTickets);
        contatoTabbedPane1.addTab("Usuários conectados", pnlUsuariosConectados);
        contatoTabbedPane1.addTab("Log de conexões", pnlLogConexoes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with nonzero weights lets the tab pane take the extra space when the panel is
        // resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }
    
    // </editor-fold>
    
    private void initTable() {
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        // Only these two tabs are refreshed. An exception from the tickets panel propagates before
        // the connected-users panel is reached.
        pnlTickets.afterShow();
        pnlUsuariosConectados.afterShow();
    }
    
}
