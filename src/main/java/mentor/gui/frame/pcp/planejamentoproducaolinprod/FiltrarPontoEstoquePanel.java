/*
 * Shows a modal dialog that gathers stock-point query filters and returns them as a map of named
 * values. The static showPontoEstoque builds the dialog under a throwaway frame, blocks on
 * setVisible until the dialog is disposed, then returns the dados map. The constructor seeds dados
 * with an empty map and sets defaults. Pressing Pesquisar runs confirmarTransacao, which checks
 * the date, replaces dados with a filled map and disposes the dialog. A caller therefore gets an
 * empty map when the window is closed without searching, and a map holding every key when the
 * search is confirmed.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

@SuppressWarnings({"PMD", "PMD.SuspiciousErrorNaming"})
public class FiltrarPontoEstoquePanel extends JDialog {

	Logger logger = Logger.getLogger(this.getClass());
	// Result returned by showPontoEstoque. It stays the empty map from the constructor unless
	// confirmarTransacao completes, which swaps in a new map rather than adding to this one.
	HashMap dados = null; 
	
    // Runs initComponents first because every field used below is created there. dataConsulta may
    // be null, in which case the date field starts at the current time.
    public FiltrarPontoEstoquePanel(Frame parent, boolean modal, Date dataConsulta) {
        super(parent, modal);
        initComponents();

        // Starting with an empty map instead of null means showPontoEstoque returns a non-null
        // value even when the user closes the window without pressing Pesquisar.
        dados = new HashMap();

        rdbSaidas.setSelected(true);
        rdbEstoqueMinimoProdLP.setSelected(true);
        
        if(dataConsulta != null)
            txtData.setDate(dataConsulta);
        else
            txtData.setDate(new Date());

        // Ties each range finder to its checkbox. The checkbox flags are also written into the
        // result, so the consumer knows whether each range applies.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);

        // Each range finder receives the DAO for the entity whose codes it ranges over.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());

    }

    // Builds the widgets and places them on a GridBagLayout, where the gridy values set the
    // vertical order: movement type at row 1, analysis options at row 2, species at rows 4 and 5,
    // an empty panel at row 6, subspecies at rows 8 and 9 and the search button panel at row 17.
    // The date panel is added with default constraints.
    private void initComponents() {

        groupNecProd = new ContatoButtonGroup();
        contatoPanel8 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        chcFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarEspecie = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtData = new contato.swing.ContatoDateTextField();
        contatoPanel6 = new ContatoPanel();
        rdbEstoqueMinimoProdLP = new ContatoRadioButton();
        rdbPontoRessuprimentoProdLP = new ContatoRadioButton();
        rdbEstoqueMaximoProdLP = new ContatoRadioButton();

        // Closing the window disposes the dialog, which also ends the modal setVisible call in
        // showPontoEstoque without touching dados.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(125, 25));
        // Pesquisar is the only path that fills dados.
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar subespécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(chcFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(pnlSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(pnlEspecie, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(chcFiltrarEspecie, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "Filtrar por", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(260, 50));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(260, 50));
        contatoPanel7.setRequestFocusEnabled(false);

        // A local group is enough here because the three movement buttons only need to exclude one
        // another, and the choice is later read from the buttons themselves.
        ContatoButtonGroup groupTipoProd = new ContatoButtonGroup();
        groupTipoProd.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        rdbEntrada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel7.add(rdbEntrada, gridBagConstraints);

        groupTipoProd.add(rdbSaidas);
        rdbSaidas.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbSaidas, gridBagConstraints);

        groupTipoProd.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel7.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel7, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(260, 50));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(260, 50));
        contatoPanel2.add(txtData, new java.awt.GridBagConstraints());

        getContentPane().add(contatoPanel2, new java.awt.GridBagConstraints());

        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Avaliar necessidade de produção", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(339, 50));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(339, 50));

        // groupNecProd makes the three analysis options mutually exclusive. The chosen option
        // becomes tipoAnaliseSuprir.
        groupNecProd.add(rdbEstoqueMinimoProdLP);
        rdbEstoqueMinimoProdLP.setText("Estoque minimo");
        contatoPanel6.add(rdbEstoqueMinimoProdLP, new java.awt.GridBagConstraints());

        groupNecProd.add(rdbPontoRessuprimentoProdLP);
        rdbPontoRessuprimentoProdLP.setText("Ponto ressuprimento");
        contatoPanel6.add(rdbPontoRessuprimentoProdLP, new java.awt.GridBagConstraints());

        groupNecProd.add(rdbEstoqueMaximoProdLP);
        rdbEstoqueMaximoProdLP.setText("Estoque máximo");
        contatoPanel6.add(rdbEstoqueMaximoProdLP, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel6, gridBagConstraints);

        // pack sizes the dialog to its preferred layout, but showPontoEstoque then overrides this
        // with a fixed 800 by 600.
        pack();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
    	
    	confirmarTransacao();
    	
    }

    private void rdbEntradaActionPerformed(ActionEvent evt) {
    }

    // Turns the current widget state into the result map and closes the dialog. A missing date
    // shows an error and returns early, which leaves the dialog open and dados unchanged.
    private void confirmarTransacao() {
    	
    	if(txtData.getDate() == null){
    		DialogsHelper.showError("Primeiro, informe a data!");
    		return;
    	}
    	
    	dados = new HashMap();
    	
    	// The range identifiers are stored even when their checkbox is off. The filtrar flags tell
    	// the consumer whether to use them.
    	dados.put("filtrarEspecie", chcFiltrarEspecie.isSelectedFlag());
    	dados.put("idEspecieInicial", pnlEspecie.getIdentificadorCodigoInicial());
    	dados.put("idEspecieFinal", pnlEspecie.getIdentificadorCodigoFinal());
    	
    	dados.put("filtrarSubEspecie", chcFiltrarSubespecie.isSelectedFlag());
    	dados.put("idSubEspecieInicial", pnlSubespecie.getIdentificadorCodigoInicial());
    	dados.put("idSubEspecieFinal", pnlSubespecie.getIdentificadorCodigoFinal());
    	
       	if(rdbEntrada.isSelected()){
       		dados.put("tipoProdutoInicial", 0);
       		dados.put("tipoProdutoFinal", 0);
       	}
       	else if(rdbSaidas.isSelected()){
       		dados.put("tipoProdutoInicial", 1);
       		dados.put("tipoProdutoFinal", 1);
       	}
       	else{
       		dados.put("tipoProdutoInicial", 2);
       		dados.put("tipoProdutoFinal", 2);
       	}
       	
       	dados.put("dataConsulta", txtData.getDate());
       	
       	// The cast stores the value as a Short, not an Integer. Estoque máximo maps to 2, Estoque
       	// mínimo to 0, and the remaining case, Ponto ressuprimento, to 1. A reader that casts the
       	// value to Short would fail if the cast were dropped.
       	if(rdbEstoqueMaximoProdLP.isSelected())
       		dados.put("tipoAnaliseSuprir", (short) 2);
       	else if(rdbEstoqueMinimoProdLP.isSelected())
       		dados.put("tipoAnaliseSuprir", (short) 0);
       	else
       		dados.put("tipoAnaliseSuprir", (short) 1);

        // Disposing ends the modal wait in showPontoEstoque, which then reads dados.
        dispose();
        
    }
    
    // The new JFrame serves only as the owner of the modal dialog. setVisible blocks until the
    // dialog is disposed, and then the owner is disposed too. For example, choosing Saída and
    // Estoque mínimo with no filters gives tipoProdutoInicial 1, tipoProdutoFinal 1 and
    // tipoAnaliseSuprir 0.
    public static HashMap showPontoEstoque(Date dataConsulta){
        FiltrarPontoEstoquePanel cc = new FiltrarPontoEstoquePanel(new javax.swing.JFrame(), true,dataConsulta);
        cc.setSize(800, 600);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        cc.getOwner().dispose();

        return cc.dados;
    	
    }
    
    
 
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarSubespecie;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoButtonGroup groupNecProd;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlSubespecie;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEstoqueMaximoProdLP;
    private ContatoRadioButton rdbEstoqueMinimoProdLP;
    private ContatoRadioButton rdbPontoRessuprimentoProdLP;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbTodos;
    private contato.swing.ContatoDateTextField txtData;

}
