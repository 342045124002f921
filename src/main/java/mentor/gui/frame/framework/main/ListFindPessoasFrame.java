/*
 * Implements a singleton search panel for people: a text field whose every caret change runs a
 * "findPessoaContemTexto" service query once the trimmed text has at least three characters. Each
 * result row becomes a PessoaFind that fills listMenu, shown in a borderless popup window placed
 * above the field. Arrow keys move a selection kept in selectedIndex, and Enter or a click hands
 * the chosen row to changeResourceList. That method clears the field and opens a
 * PessoaInfoMarketingFrame for the full Pessoa loaded by its identifier.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.pessoa.PessoaInfoMarketingFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdesktop.xswingx.PromptSupport;

public class ListFindPessoasFrame extends JPanel implements MouseListener, ListSelectionListener, KeyListener, FocusListener {

    /**
     * Shared panel created lazily by getInstance; every caller gets this same object.
     */
    private static ListFindPessoasFrame instance = null;
    private JWindow currentWindow;
    private ContatoList listMenu = new ContatoList();
    /**
     * Keyboard highlight in listMenu. Each search resets it to -1, so the first Down press selects
     * row 0.
     */
    private Integer selectedIndex = 0;
    private static final Logger logger = Logger.getLogger(ListFindPessoasFrame.class);
    private ContatoTextField txtFind;

    /**
     * txtFind must exist before listeners and the prompt are attached, so initComponents has to
     * run first.
     */
    private ListFindPessoasFrame() {
        super();
        initComponents();
        initListeners();
        initFields();

    }

    private void initFields() {
        PromptSupport.setPrompt("Pesquisar pessoas", txtFind);
    }

    private void initComponents() {
        txtFind = new ContatoTextField();

        setFont(new java.awt.Font("Tahoma", 0, 12));
        setLayout(new java.awt.GridBagLayout());

        txtFind.setMinimumSize(new java.awt.Dimension(350, 20));
        txtFind.setPreferredSize(new java.awt.Dimension(350, 20));
        // Fires on typing and on any caret move, so each edit triggers a fresh service query once
        // the threshold is met.
        txtFind.addCaretListener(new javax.swing.event.CaretListener() {

            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFindCaretUpdate(evt);
            }
        });
        txtFind.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFindKeyPressed(evt);
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFindKeyReleased(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        add(txtFind, gridBagConstraints);

    }

    private void txtFindCaretUpdate(CaretEvent evt) {
        initMenuList(txtFind.getText());
    }

    /**
     * Down and Up move the highlight only while the popup is visible and has rows; Enter opens the
     * current pick; Escape clears the field and closes the popup.
     */
    private void txtFindKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                currentWindow.setFocusableWindowState(false);
                listMenu.requestFocus();
                // Clamped to the last row: with 3 rows, index 2 stays 2, while -1 after a new
                // search becomes 0.
                selectedIndex = (selectedIndex.intValue() + 1) >= listMenu.getModel().getSize() ? selectedIndex.intValue() : selectedIndex.intValue() + 1;
                listMenu.setSelectedIndex(selectedIndex);

            }
        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                currentWindow.setFocusableWindowState(false);
                listMenu.requestFocus();
                // Never below 0: from 2 it goes to 1, and from 1 it goes to 0 because 0 is not
                // greater than 0.
                selectedIndex = ((selectedIndex.intValue() - 1) > 0) ? selectedIndex.intValue() - 1 : 0;
                listMenu.setSelectedIndex(selectedIndex);
            }



        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                // Opens the selected row, or row 0 if none is selected, then selects row 0 again.
                changeResourceList();
                listMenu.setSelectedIndex(0);
            }

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clearList();
        }
    }

    private void txtFindKeyPressed(KeyEvent evt) {
    }

    /**
     * The service returns raw rows as maps keyed by upper-case column names. They are copied into
     * PessoaFind objects in query order, and each value is cast directly, so the column types must
     * match these casts.
     */
    private List findPessoasWithDescription(String text) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("text", text);

        List<HashMap> pessoas = (List) ServiceFactory.getPessoaService().execute(cq, "findPessoaContemTexto");
        List ret = new LinkedList();

        for (HashMap row : pessoas) {
            PessoaFind pf = new PessoaFind();
            pf.setIdentificador((Long) row.get("IDENTIFICADOR"));
            pf.setCnpj((String) row.get("CNPJ"));
            pf.setNome((String) row.get("NOME"));
            pf.setNomeFantasia((String) row.get("NOME_FANTASIA"));
            ret.add(pf);
        }
        return ret;
    }

    public void initMenuList(String text) {

        // Fewer than three non-blank characters, or null text, skips the query and hides the popup
        // instead.
        if (text != null && text.trim().length() >= 3) {
            try {

                List lista = findPessoasWithDescription(text);
                listMenu.addObjects(lista, false);

                // getLocationOnScreen needs the field to be showing on screen, so the search only
                // works once the panel is displayed.
                Point location = txtFind.getLocationOnScreen();

                showPopup(location.x, location.y);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as pessoas.");
            }
        } else {
            if ((currentWindow != null) && currentWindow.isVisible()) {
                currentWindow.dispose();
            }
        }

        // Runs on both branches and after a failed query, so arrow navigation always starts over.
        selectedIndex = -1;

    }

    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(listMenu)) {
            changeResourceList();
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Prefers the list's own selection and falls back to the first row. With an empty list and no
     * selection nothing happens.
     */
    public void changeResourceList() {
        PessoaFind pessoaFind = null;
        if (listMenu.getSelectedIndex() > -1) {
            pessoaFind = (PessoaFind) listMenu.getModel().getElementAt(listMenu.getSelectedIndex());
        }

        if (pessoaFind == null && listMenu.getModel().getSize() > 0) {
            pessoaFind = (PessoaFind) listMenu.getModel().getElementAt(0);
        }

        if (pessoaFind != null) {
            // The field is cleared before the dialog opens.
            txtFind.clear();
            openDialogPessoa(pessoaFind);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        changeResourceList();
    }

    /**
     * Not synchronized; meant to be called from the Swing event thread.
     */
    public static ListFindPessoasFrame getInstance() {
        if (instance == null) {
            instance = new ListFindPessoasFrame();
        }
        return instance;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getSource().equals(listMenu)) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                changeResourceList();
            }
        }

    }

    public void keyReleased(KeyEvent e) {
    }

    void requestFocusInList() {
    }

    /**
     * The window and its scroll pane are built once and reused. Size and position are set only
     * when the window is being shown, not while it is already visible.
     */
    public void showPopup(int x, int y) {

        if (currentWindow == null) {

            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setViewportView(listMenu);

            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.setContentPane(scrollPane);
        }

        if (!currentWindow.isVisible()) {

            currentWindow.setPreferredSize(new Dimension(txtFind.getWidth(), 300));
            currentWindow.setSize(new Dimension(txtFind.getWidth(), 300));
            // Places the 300-pixel-high window so its bottom edge meets the field's top edge; a
            // field at screen y 900 gives a window spanning 600 to 900.
            currentWindow.setLocation(x, y - 300);
            // Kept non-focusable so keystrokes keep going to txtFind while the results are
            // displayed.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);

        }

    }

    /**
     * getVisibleRowCount is the list's preferred row count, not its item count.
     */
    public void focusGained(FocusEvent e) {

        if (e.getSource().equals(listMenu)) {
            if (listMenu.getVisibleRowCount() > 0) {
                listMenu.setSelectedIndex(0);
            }
        }
    }

    public void focusLost(FocusEvent e) {
        if ((currentWindow != null) && e.getSource().equals(currentWindow)) {

            currentWindow.dispose();

        }
    }

    private void closeCurrentWindow() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    private void initListeners() {

        txtFind.addFocusListener(this);

        listMenu.addMouseListener(this);
        listMenu.addKeyListener(this);
        listMenu.addFocusListener(this);
    }

    /**
     * Does nothing unless the list reports a positive preferred row count.
     */
    private void clearList() {
        if (listMenu.getVisibleRowCount() > 0) {
            txtFind.clear();
            closeCurrentWindow();
        }
    }

    /**
     * Only the identifier from the search row is used; the full Pessoa is loaded again through the
     * Pessoa DAO. Load errors are logged and reported in an error dialog, and then no frame opens.
     */
    private void openDialogPessoa(PessoaFind pessoaFind) {
        try {
            Pessoa p = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), pessoaFind.getIdentificador());
            PessoaInfoMarketingFrame frame = new PessoaInfoMarketingFrame();
            frame.showPessoa(p);
            frame.setSize(800, 600);
            // A null argument centres the 800x600 frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar a pessoa.");
        }

    }

    /**
     * Lightweight search row holding only the fields the query returns, so results can be listed
     * without loading full Pessoa objects.
     */
    public class PessoaFind {

        private String nome;
        private Long identificador;
        private String nomeFantasia;
        private String cnpj;

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getNomeFantasia() {
            return nomeFantasia;
        }

        public void setNomeFantasia(String nomeFantasia) {
            this.nomeFantasia = nomeFantasia;
        }

        public String getCnpj() {
            return cnpj;
        }

        public void setCnpj(String cnpj) {
            this.cnpj = cnpj;
        }

        /**
         * Returns only the name, so text rendering of a row shows neither the CNPJ nor the trade
         * name.
         */
        @Override
        public String toString() {
            return this.nome;
        }

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }
    }
}
