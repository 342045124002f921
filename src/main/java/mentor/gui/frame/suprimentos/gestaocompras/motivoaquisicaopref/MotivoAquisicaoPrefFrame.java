/*
 * Edits MotivoAquisicaoPref records on a Swing panel with an identifier, a registration date, a
 * description, and "active" and "inform observation" flags. currentObjectToScreen fills the fields
 * from currentObject. screenToCurrentObject builds a new entity from the fields and puts it in
 * place of currentObject. isValidBeforeSave reads currentObject, so it relies on
 * screenToCurrentObject having run first. The update timestamp has no field on screen, so
 * dataAtualizacao carries it from load to save, and getDAO supplies the DAO from CoreDAOFactory.
 */
package mentor.gui.frame.suprimentos.gestaocompras.motivoaquisicaopref;

import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.cadastroreintegracao.EsocCadastroReintegracaoFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class MotivoAquisicaoPrefFrame extends BasePanel{

	private static final Logger logger = Logger.getLogger(EsocCadastroReintegracaoFrame.class);

	/**
	 * Keeps the loaded record's update timestamp so that screenToCurrentObject can put it back
	 * unchanged, because no field shows or edits it.
	 */
	private Timestamp dataAtualizacao;

	private ContatoCheckBox chcAtivo;
	private ContatoCheckBox chcInformarObs;
	private ContatoLabel contatoLabel3;
	private ContatoLongTextField contatoLongTextField1;
	private ContatoPanel contatoPanel1;
	private ContatoTextArea contatoTextArea1;
	private ContatoTextArea contatoTextArea2;
    private ContatoTextField contatoTextField2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private ContatoLabel lblDescricao;
	private ContatoLabel lblDtCadastro;
	private ContatoLabel lblIdentificador;
	private DataCadastroTextField txtDataCadastro;
	private ContatoTextField txtDescricao;
	private IdentificadorTextField txtIdentificador;
	
	
	public MotivoAquisicaoPrefFrame(){
		
		// initComponents must run before initFields, because initFields sets up chcAtivo and
		// txtDescricao, which initComponents creates.
		initComponents();
		initFields();
		
	}
	
	/**
	 * Lays out a header panel with the identifier and registration date at the top, the
	 * description label in row 1, the description field with the Ativo checkbox beside it in row
	 * 2, and the observation checkbox in row 3.
	 */
	private void initComponents() {

		contatoLongTextField1 = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        contatoTextArea2 = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDtCadastro = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        chcInformarObs = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();

        contatoTextArea1.setColumns(20);
        contatoTextArea1.setRows(5);
        jScrollPane1.setViewportView(contatoTextArea1);

        contatoTextArea2.setColumns(20);
        contatoTextArea2.setRows(5);
        jScrollPane2.setViewportView(contatoTextArea2);

        contatoLabel3.setText("contatoLabel3");

        contatoTextField2.setText("contatoTextField2");

        setLayout(new GridBagLayout());

        // A fixed minimum and preferred size of 300 by 50 stops GridBagLayout from shrinking the
        // header below that size.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 50));

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        lblDtCadastro.setText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 35, 0, 0);
        contatoPanel1.add(lblDtCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The date cell takes the header's extra space, and the FIRST_LINE_START anchors keep the
        // labels and fields packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning columns 0 and 1 places the header above both the description field and the
        // Ativo checkbox.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtDescricao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        chcInformarObs.setText("Informar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The last row takes the leftover space in the panel, which keeps rows 0 to 3 at the top
        // left instead of spread out or centred.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcInformarObs, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        add(chcAtivo, gridBagConstraints);

    }
	
	private void txtDescricaoActionPerformed(java.awt.event.ActionEvent evt) {

    }
	
	@Override
	public void currentObjectToScreen() {
		MotivoAquisicaoPref vo = (MotivoAquisicaoPref) currentObject;
		// A null currentObject leaves every field as it is.
		if (vo != null ){
			// The identifier is written only when it is present and positive, so for a record with
			// a null or zero id txtIdentificador is left untouched.
			if (vo.getIdentificador() != null && vo.getIdentificador() > 0){
				txtIdentificador.setLong(vo.getIdentificador());
			}
			
			chcAtivo.setSelectedFlag(vo.getAtivo());
			txtDataCadastro.setDate(vo.getDataCadastro());
			dataAtualizacao = vo.getDataAtualizacao();
			txtDescricao.setText(vo.getDescricao());
			chcInformarObs.setSelectedFlag(vo.getInformarObservacao());
		}
	}

	@Override
	public void screenToCurrentObject() {
		// Builds a fresh entity instead of updating the loaded one, so a property not set below is
		// not carried over from the object that currentObject held before.
		MotivoAquisicaoPref vo = new MotivoAquisicaoPref();
		
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setAtivo(chcAtivo.isSelectedFlag());
		vo.setDataCadastro(txtDataCadastro.getDate());
		vo.setDataAtualizacao(dataAtualizacao);
		vo.setDescricao(txtDescricao.getText()	);
		vo.setInformarObservacao(chcInformarObs.isSelectedFlag());
		
		// After this, currentObject is this new entity, which isValidBeforeSave checks and which
		// getDAO's DAO persists.
		currentObject = vo;
	}

	@Override
	public boolean isValidBeforeSave() {
		// The check works on the entity built by screenToCurrentObject, not on the text field
		// directly.
		MotivoAquisicaoPref vo = (MotivoAquisicaoPref) currentObject;
		Boolean retValue = true;
		
		retValue = TextValidation.validateRequired(vo.getDescricao());
		// When validateRequired rejects the description, the user sees an error, focus moves to
		// the description field, and false stops the save.
		if (!retValue){
			DialogsHelper.showError("Informe a Descrição do Motivo de Aquisição Preferencial.");
			txtDescricao.requestFocus();
			return retValue;
		}
		
		return retValue;		
	}
	

	@Override
	public CoreBaseDAO getDAO() {
		// Persistence for this panel goes through the MotivoAquisicaoPref DAO from the shared
		// CoreDAOFactory instance.
		return CoreDAOFactory.getInstance().getDAOMotivoAquisicaoPref();
	}

	@Override
	public void getFirstFocus() {
		// Editing starts at the description, which is the only field that isValidBeforeSave
		// requires.
		txtDescricao.requestFocus();
	}
	
	/**
	 * New panels start with Ativo checked, and the description field is set with setColuns(250).
	 */
	private void initFields() {
		chcAtivo.setSelected(true);
		txtDescricao.setColuns(250);
	}
	
	@Override
	public void newAction() throws ExceptionService {
		// Checks Ativo again on each new action, so a new record starts active just as the panel
		// did in initFields.
		chcAtivo.setSelected(true);
	}

}
