/*
 * Modal dialog that shows one product's log rows in a read-only table, under a label holding the
 * product's id and name. The constructor lays out the label, the table and the Fechar button. It
 * then asks the log DAO for the rows whose produto is the given product, ordered by
 * dataIniUtilDesc, and adds them to the table. If the query fails, the error is logged and shown
 * in an error dialog, and the window still opens with an empty table. showDialog sizes the dialog
 * to the main frame's screen area and centres it.
 */
package mentor.gui.frame.estoque.produtograde;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produtograde.model.LogProdutoColumnModel;
import mentor.gui.frame.estoque.produtograde.model.LogProdutoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The logs of a product (its former names and when each was in use), oldest first.
 */
public class LogProdutoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(LogProdutoFrame.class);
    private final ContatoTable tblLogs = new ContatoTable();
    private final ContatoButton btnFechar = new ContatoButton();

    public LogProdutoFrame(Frame parent, Produto produto) {
        super(parent, true);
        setTitle("Logs do Produto");
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(new ContatoLabel(produto.getIdentificador() + " - " + produto.getNome()), c);
        // The model is built with null instead of a list. Its rows come only from the addRows call
        // after the query below.
        tblLogs.setModel(new LogProdutoTableModel(null));
        tblLogs.setColumnModel(new LogProdutoColumnModel());
        tblLogs.setReadOnly();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        getContentPane().add(new JScrollPane(tblLogs), c);
        btnFechar.setText("Fechar");
        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.addActionListener(e -> dispose());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        getContentPane().add(btnFechar, c);
        try {
            // The query runs inside the constructor, so the database call finishes or fails before
            // showDialog reaches setVisible.
            List logs = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLogProduto(), "produto", produto, 0, "dataIniUtilDesc", true);
            tblLogs.addRows(logs, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os logs do produto.\n" + ex.getMessage());
        }
    }

    /**
     * Blocks until Fechar disposes the dialog, because the dialog is modal. Nothing is returned to
     * the caller.
     */
    public static void showDialog(Produto produto) {
        LogProdutoFrame frame = new LogProdutoFrame(MainFrame.getInstance(), produto);
        frame.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
