/*
 * A Swing panel for editing the formula of one management-index line (LinhasIndiceGerencial).
 * Toolbar buttons build tokens from a dialog or finder choice and insert them into the formula
 * area at the current selection. Each caret movement in that area copies the text into the bound
 * line's expressao. When "Exibir Contas" is checked, the expression and the full line list are
 * also sent to the report service, and the service's string result is shown in the lower read-only
 * area. setLinhasIndEco must be called before the line or value-accumulated pickers are used,
 * because their index range comes from that list.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LinhaIndiceGerencialExpFrame extends JPanel implements ActionListener, CaretListener {

    /**
     * Every line of the index. getIndiceLinhas uses its size to offer line numbers, and
     * processExpressao passes it to the service as the "linhas" attribute.
     */
    private List<LinhasIndiceGerencial> linhas;

    /**
     * The line whose expressao is kept in sync with txtFormula. While it is null, caret events
     * leave the model untouched.
     */
    private LinhasIndiceGerencial linhaIndiceGerencial;

    private ContatoButton btnContaValores;
    private ContatoButton btnLinha;
    private ContatoButton btnPlanoConta;
    private ContatoButton btnValorInicialContaValores;
    private ContatoButton btnValorLinhaAcumulada;
    private ContatoButton btnVariavel;
    private ContatoCheckBox chcExibirContas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoToolbar contatoToolbar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTextArea txtFormula;
    private ContatoTextArea txtFormulaContas;

    /**
     * initComponents must run first, because initFields registers listeners on the buttons and
     * text areas it creates.
     */
    public LinhaIndiceGerencialExpFrame() {
        initComponents();
        initFields();
    }

    /**
     * Registers this panel as the listener for all six toolbar buttons and as a second caret
     * listener on txtFormula. The anonymous one added in initComponents also stays, so each caret
     * move runs both handlers.
     */
    private void initFields() {

        btnLinha.addActionListener(this);
        btnPlanoConta.addActionListener(this);
        btnVariavel.addActionListener(this);
        btnContaValores.addActionListener(this);
        btnValorLinhaAcumulada.addActionListener(this);
        btnValorInicialContaValores.addActionListener(this);
        txtFormula.addCaretListener(this);

        // Each button is tagged under "access" with the same token prefix that its action inserts,
        // for example "linha" for the @linha_N@ token.
        btnLinha.putClientProperty("access", "linha");
        btnPlanoConta.putClientProperty("access", "plano.conta");
        btnVariavel.putClientProperty("access", "var");
        btnContaValores.putClientProperty("access", "var.fixa.saldo.conta");
        btnValorLinhaAcumulada.putClientProperty("access", "valor.linha.acumulada");
        btnValorInicialContaValores.putClientProperty("access", "valor.inicial.conta");

        // The lower area only displays service results and is never edited by hand.
        txtFormulaContas.setReadOnly();
    }

    /**
     * Builds the widgets and lays them out in one GridBagLayout column. The help label takes the
     * first free row, the notes go in rows 1 and 2, and then come the toolbar (row 4), the formula
     * (5), the checkbox (6) and the result area (7). Row 3 is left empty.
     */
    private void initComponents() {
        contatoToolbar1 = new ContatoToolbar();
        btnPlanoConta = new ContatoButton();
        btnLinha = new ContatoButton();
        btnVariavel = new ContatoButton();
        btnContaValores = new ContatoButton();
        btnValorLinhaAcumulada = new ContatoButton();
        btnValorInicialContaValores = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtFormula = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtFormulaContas = new ContatoTextArea();
        chcExibirContas = new ContatoCheckBox();

        setMinimumSize(new Dimension(700, 344));
        setPreferredSize(new Dimension(700, 417));
        setLayout(new GridBagLayout());

        contatoToolbar1.setRollover(true);
        contatoToolbar1.setMaximumSize(new Dimension(700, 23));
        contatoToolbar1.setMinimumSize(new Dimension(700, 27));

        btnPlanoConta.setText("Plano Conta");
        btnPlanoConta.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoConta.setMaximumSize(new Dimension(85, 21));
        btnPlanoConta.setMinimumSize(new Dimension(85, 21));
        btnPlanoConta.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnPlanoConta);

        btnLinha.setText("Linha");
        btnLinha.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLinha.setMaximumSize(new Dimension(85, 21));
        btnLinha.setMinimumSize(new Dimension(85, 21));
        btnLinha.setPreferredSize(new Dimension(41, 21));
        btnLinha.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnLinha);

        btnVariavel.setText("Variavel");
        btnVariavel.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVariavel.setMaximumSize(new Dimension(85, 21));
        btnVariavel.setMinimumSize(new Dimension(85, 21));
        btnVariavel.setPreferredSize(new Dimension(55, 21));
        btnVariavel.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnVariavel);

        btnContaValores.setText("Conta Valores");
        btnContaValores.setHorizontalTextPosition(SwingConstants.CENTER);
        btnContaValores.setMaximumSize(new Dimension(100, 21));
        btnContaValores.setMinimumSize(new Dimension(100, 21));
        btnContaValores.setPreferredSize(new Dimension(83, 21));
        btnContaValores.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnContaValores);

        btnValorLinhaAcumulada.setText("Valor Linha Acumulada");
        btnValorLinhaAcumulada.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorLinhaAcumulada.setMaximumSize(new Dimension(170, 21));
        btnValorLinhaAcumulada.setMinimumSize(new Dimension(170, 21));
        btnValorLinhaAcumulada.setPreferredSize(new Dimension(123, 21));
        btnValorLinhaAcumulada.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorLinhaAcumulada);

        btnValorInicialContaValores.setText("Valor Inicial Conta Valores");
        btnValorInicialContaValores.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorInicialContaValores.setMaximumSize(new Dimension(200, 21));
        btnValorInicialContaValores.setMinimumSize(new Dimension(200, 21));
        btnValorInicialContaValores.setPreferredSize(new Dimension(151, 21));
        btnValorInicialContaValores.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorInicialContaValores);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        add(contatoToolbar1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(166, 150));
        jScrollPane1.setPreferredSize(new Dimension(166, 150));

        txtFormula.setColumns(20);
        txtFormula.setLineWrap(true);
        txtFormula.setRows(5);
        txtFormula.setWrapStyleWord(true);
        txtFormula.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtFormulaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // Lists the functions and operators the expression may use.
        contatoLabel1.setText("<html>Funções que podem ser utilizadas na expressão:<br/><br/>\nabs(), teto(), piso(), arredondar()\n<br/><br/>\nUtilize também operações matemáticas comuns, como *, /, - e +\n</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("OBS: Valor Linha Acumulada recupera somente os valores da linha anterior no DashBoard");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Inicial Conta Valores é usado somente no primeiro período do DashBoard");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 33, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(166, 150));
        jScrollPane2.setPreferredSize(new Dimension(166, 150));

        txtFormulaContas.setColumns(20);
        txtFormulaContas.setLineWrap(true);
        txtFormulaContas.setRows(5);
        txtFormulaContas.setWrapStyleWord(true);
        txtFormulaContas.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtFormulaContasCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtFormulaContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcExibirContas.setText("Exibir Contas");
        // Fires on both check and uncheck. exibirContas returns at once when the box is cleared,
        // so the last result stays visible.
        chcExibirContas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcExibirContasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcExibirContas, gridBagConstraints);

    }

    /**
     * Keeps the bound line's expressao equal to the editor text on each caret move, including
     * plain cursor moves without edits.
     */
    private void txtFormulaCaretUpdate(CaretEvent evt) {
        txtFormulaCaretUpdate();
    }

    private void txtFormulaContasCaretUpdate(CaretEvent evt) {

    }

    private void chcExibirContasItemStateChanged(ItemEvent evt) {
        exibirContas();
    }

    /**
     * Dispatches on which button raised the event. Each branch opens its own picker and then
     * inserts a token through putFormat.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnLinha)) {
            putFormatLinha();
        } else if (e.getSource().equals(btnPlanoConta)) {
            putFormatPlanoConta();
        } else if (e.getSource().equals(btnVariavel)) {
            putFormatVariavel();
        } else if (e.getSource().equals(btnContaValores)) {
            putFormatContaValores();
        } else if (e.getSource().equals(btnValorLinhaAcumulada)) {
            putFormatValorLinhaAcumulada();
        } else if (e.getSource().equals(btnValorInicialContaValores)) {
            putFormatValorInicialContaValores();
        }
    }

    protected void putFormat(String formatStart, String formatEnd, boolean insertArroba) {
        int start = txtFormula.getSelectionStart();
        int end = txtFormula.getSelectionEnd();
        if (((formatEnd == null) || (formatEnd.trim().length() < 1)) && insertArroba) {
            formatStart = "@" + formatStart + "@";
        }
        // A null start contributes no offset.
        int formatStartLength = ((formatStart != null) ? formatStart.length() : 0) + 0;
        txtFormula.insert(formatStart, start);
        txtFormula.insert(formatEnd, end + formatStartLength);
        txtFormula.requestFocus();
    }

    private void putFormatLinha() {
        Integer[] indiceLinhas = getIndiceLinhas();
        Integer sel = (Integer) DialogsHelper.showInputDialog("Selecione uma linha", "", indiceLinhas);

        if (sel == null) {
            return;
        }

        String prefix = "linha" + "_" + sel;
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }
    
    private void putFormatPlanoConta() {
    	
    	List<PlanoContaGerencial> pc = FinderFrame.find(DAOFactory.getInstance().getPlanoContaGerencialDAO());
    	
    	int cont = 0;
    	// An answer of 0 starts the cost-centre prompts inside the loop.
    	int op = DialogsHelper.showQuestion("Deseja filtrar por um centro de custo específico? ");
    	String prefix = "";
    	
    	
    	for(PlanoContaGerencial p : pc) {  		
    		cont++;
    		CentroCusto cc = null;
    		String centroCustoGenerico = null;
    		
    		// The second answer overwrites op. While the answers stay 0, the prompts repeat for
    		// each following account. After a non-zero answer, the later accounts get no prompt
    		// and no suffix.
    		if(op == 0) {
    			op = DialogsHelper.showQuestion("Deseja pesquisar um Centro de Custo já existente(SIM) ou criar um Genérico(NAO)?");
    			if (op == 0) {
        			cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        			// Cancelling the cost-centre finder abandons the whole insertion, including
        			// accounts already built.
        			if (cc == null)
        				return;
        		} else {
        			// A generic cost centre is typed free-form and appended as-is, so a cancelled
        			// dialog returning null adds no suffix.
        			centroCustoGenerico = DialogsHelper.showInputDialog("Centro Custo Genérico", "");
        		}
    		}
    		 
    		prefix = prefix + "abs(" + "@plano.conta" + "_" + p.getCodigo(); 
    		
    		if(cc != null) {
    			prefix = prefix + "_" + cc.getCodigo();
    		}
    		if(centroCustoGenerico != null) {
    			prefix = prefix + "_" + centroCustoGenerico;	
    		}
    		
    		prefix = prefix.trim();
			// The closing @ comes before the parenthesis, so the account token stays delimited
			// inside abs(...).
			prefix = prefix + "@)";
			// Only the last account has no trailing " + ", so the sum is well formed. Each account
			// still ends with a newline.
			if(cont < pc.size()) {
				prefix = prefix + " + ";
			}
			prefix += "\n";		
    	}
    	
        // insertArroba is false because the @ delimiters are already in place.
        putFormat(prefix, "", false);
    }

    /**
     * Returns 1..n-2 for a list of n lines. Example: 4 lines give [1, 2, 3]. With one line or
     * none, it returns an empty array. linhas must already be set.
     */
    private Integer[] getIndiceLinhas() {

        int size = linhas.size() - 1;
        if (size <= 0) {
            return new Integer[0];
        }

        Integer[] ret = new Integer[size];
        for (int i = 0; i < size; i++) {
            ret[i] = i + 1;
        }
        return ret;
    }

    /**
     * Binds the line and loads its expression. A null line also clears the editor, unlike
     * setLinhaIndiceGerencial, which leaves the text as it is.
     */
    void showLinha(LinhasIndiceGerencial linha) {

        linhaIndiceGerencial = linha;
        if (linha == null) {
            txtFormula.clear();
            return;
        }

        txtFormula.setText(linha.getExpressao());
    }

    /**
     * Runs for txtFormula through the registration in initFields. It writes the text back, like
     * txtFormulaCaretUpdate, and also refreshes the account preview when it is enabled.
     */
    @Override
    public void caretUpdate(CaretEvent e) {

        if (getLinhaIndiceGerencial() == null) {
            return;
        }
        getLinhaIndiceGerencial().setExpressao(txtFormula.getText());
        exibirContas();
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to it are seen by the
     * pickers and the service call.
     */
    void setLinhasIndEco(List objects) {
        this.linhas = objects;
    }

    private void txtFormulaCaretUpdate() {
        if (getLinhaIndiceGerencial() != null) {
            getLinhaIndiceGerencial().setExpressao(txtFormula.getText());
        }
    }

    public LinhasIndiceGerencial getLinhaIndiceGerencial() {
        return linhaIndiceGerencial;
    }

    /**
     * Public binding used from outside. A null line unbinds it but keeps the current editor text.
     */
    public void setLinhaIndiceGerencial(LinhasIndiceGerencial linhaIndiceGerencial) {
        this.linhaIndiceGerencial = linhaIndiceGerencial;
        if (linhaIndiceGerencial != null) {
            txtFormula.setText(linhaIndiceGerencial.getExpressao());
        }
    }

    private void putFormatVariavel() {

        String sel = DialogsHelper.showInputDialog("Informe uma variável", "");

        if (sel == null) {
            return;
        }

        String prefix = "var" + "_" + sel;
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }

    private void putFormatContaValores() {

        ContaValores sel = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());

        if (sel == null) {
            return;
        }

        String prefix = "var.fixa.saldo.conta" + "_" + sel.getIdentificador();
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }

    private void putFormatValorLinhaAcumulada() {

        Integer[] indiceLinhas = getIndiceLinhas();
        Integer sel = (Integer) DialogsHelper.showInputDialog("Selecione uma linha", "", indiceLinhas);

        if (sel == null) {
            return;
        }

        String prefix = "valor.linha.acumulada" + "_" + sel;
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }

    private void putFormatValorInicialContaValores() {

        ContaValores sel = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());

        if (sel == null) {
            return;
        }

        String prefix = "valor.inicial.conta" + "_" + sel.getIdentificador();
        prefix = prefix.trim();
        putFormat(prefix, "", true);
    }

    /**
     * Evaluates the current expression on the service side and shows the returned string in the
     * lower area.
     */
    private void processExpressao() {

        if (txtFormula.getText() == null) {
            return;
        }

        try {

            // The service receives the full line list along with the text, so the line references
            // in the expression can be resolved against it.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("linhas", linhas);
            cq.setAttribute("expressao", txtFormula.getText());
            String str = (String) ServiceFactory.getServiceRelatoriosGerenciais().execute(cq, "calcularExpressaoString");
            txtFormulaContas.setText(str);
        } catch (ExceptionService ex) {
            Logger.getLogger(LinhaIndiceGerencialExpFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtFormulaContas.setText(ex.getCompleteStraceError());
        }
    }

    /**
     * Runs the service call only while the checkbox is selected. This avoids a round-trip on every
     * caret move when the preview is hidden.
     */
    private void exibirContas() {
        if (!chcExibirContas.isSelected()) {
            return;
        }

        processExpressao();
    }
}
