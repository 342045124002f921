/*
 * Swing form that edits a NaoConformidade record, whose six-digit code is typed in a ##.##.##
 * masked field as three two-digit pairs. BasePanel drives it through currentObjectToScreen,
 * screenToCurrentObject, isValidBeforeSave, clearScreen and getDAO. When the code field loses
 * focus, a handler completes a partial code by asking the NaoConformidade service for the highest
 * values already used. It then classifies the finished code as Sintética or Analítica through the
 * radio buttons, and that selection becomes the stored type, 1 or 0. The update timestamp is held
 * in a field between loading and saving, so it goes back unchanged into the object that is
 * rebuilt.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.naoconformidade;

import com.touchcomp.basementor.model.vo.NaoConformidade;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoCNPJException;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class NaoConformidadeFrame extends BasePanel {

	/**
	 * Holds the loaded record's update timestamp so screenToCurrentObject can copy it into the
	 * freshly built object; clearScreen resets it to null.
	 */
	private Timestamp dataAtualizacao;
	private static final Logger logger = Logger.getLogger(NaoConformidadeFrame.class);
	private int key = 0;

	private ContatoButtonGroup btnNaoConformidade;
	private ContatoCNPJException contatoCNPJException1;
	private ContatoLabel lblDescricao;
	private ContatoLabel lblGrupoConta;
	private ContatoLabel lblIdentificador;
	private ContatoPanel pnlContaContabilNova;
	private ContatoPanel pnlEmpresa;
	private ContatoPanel pnlTipoConta;
	private ContatoRadioButton rdbAnalitica;
	private ContatoRadioButton rdbSintetica;
	private ContatoDateTextField txtDataCadastro;
	private ContatoTextField txtDescricao;
	private ContatoTextField txtEmpresa;
	private ContatoMaskTextField txtGrupo;
	private IdentificadorTextField txtIdentificador;
	private ContatoTextField txtNomeGrupoConta;

	/**
	 * initFields must run after initComponents, because it configures txtDescricao, which only
	 * exists once initComponents has created it.
	 */
	public NaoConformidadeFrame() {
		initComponents();
		initFields();
	}

	private void initComponents() {

		// The two radio buttons share this group, so at most one of them is selected; limparDados
		// clears it so that neither is.
		btnNaoConformidade = new ContatoButtonGroup();
		contatoCNPJException1 = new ContatoCNPJException();
		pnlContaContabilNova = new ContatoPanel();
		lblGrupoConta = new ContatoLabel();
		txtGrupo = new ContatoMaskTextField();
		txtNomeGrupoConta = new ContatoTextField();
		lblDescricao = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		pnlTipoConta = new ContatoPanel();
		rdbSintetica = new ContatoRadioButton();
		rdbAnalitica = new ContatoRadioButton();
		pnlEmpresa = new ContatoPanel();
		lblIdentificador = new ContatoLabel();
		txtDataCadastro = new ContatoDateTextField();
		txtEmpresa = new ContatoTextField();
		txtIdentificador = new IdentificadorTextField();

		setLayout(new GridBagLayout());

		lblGrupoConta.setText("Código");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContaContabilNova.add(lblGrupoConta, gridBagConstraints);

		txtGrupo.setToolTipText("Informe o Grupo de Conta");
		txtGrupo.putClientProperty("ACCESS", 2);

		txtGrupo.setQtdCaracteres(6);
		try {
			// The mask allows six digits in three pairs; with literal characters excluded from the
			// value, the dots are not part of the committed value.
			MaskFormatter mask = new MaskFormatter("##.##.##"); //$NON-NLS-1$
			mask.setValueContainsLiteralCharacters(false);
			// The same formatter serves as the default, display and edit formatter, so the field
			// keeps the dotted look whether or not it has focus.
			DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
			txtGrupo.setFormatterFactory(factory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		txtGrupo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				txtGrupoFocusLost(evt);
			}
		});
		txtGrupo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				txtGrupoKeyPressed(evt);
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				txtGrupoKeyReleased(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContaContabilNova.add(txtGrupo, gridBagConstraints);

		txtNomeGrupoConta.setToolTipText("Estatus do Grupo de Conta");
		txtNomeGrupoConta.setPreferredSize(new Dimension(350, 18));
		txtNomeGrupoConta.putClientProperty("ACCESS", 0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlContaContabilNova.add(txtNomeGrupoConta, gridBagConstraints);

		lblDescricao.setText("Descricao");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		pnlContaContabilNova.add(lblDescricao, gridBagConstraints);

		txtDescricao.setToolTipText("Informe a Descrição da Conta");
		txtDescricao.setMinimumSize(new Dimension(512, 18));
		txtDescricao.setPreferredSize(new Dimension(512, 18));
		txtDescricao.putClientProperty("ACCESS", 1);
		txtDescricao.setDocument(new FixedLengthDocument(40));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlContaContabilNova.add(txtDescricao, gridBagConstraints);

		// Code and description block sits in row 1 of the form, below the identifier/date/company
		// block placed in row 0.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 17;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(pnlContaContabilNova, gridBagConstraints);

		pnlTipoConta.setBorder(BorderFactory.createTitledBorder("Tipo de Não Conformidade"));
		pnlTipoConta.setMinimumSize(new Dimension(180, 70));
		pnlTipoConta.setPreferredSize(new Dimension(180, 60));
		pnlTipoConta.setReadOnly();

		rdbSintetica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		btnNaoConformidade.add(rdbSintetica);
		rdbSintetica.setText("Sintética");
		rdbSintetica.setToolTipText("Tipo de Conta: Sintética");
		rdbSintetica.setReadOnly();
		rdbSintetica.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				rdbSinteticaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlTipoConta.add(rdbSintetica, gridBagConstraints);

		rdbAnalitica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		btnNaoConformidade.add(rdbAnalitica);
		rdbAnalitica.setText("Analítica");
		rdbAnalitica.setToolTipText("Tipo de Conta: Analítica");
		rdbAnalitica.setReadOnly();
		rdbAnalitica.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				rdbAnaliticaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlTipoConta.add(rdbAnalitica, gridBagConstraints);

		// Type panel goes in row 2 under the code block and takes the spare space through its
		// weights.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 3, 0, 0);
		add(pnlTipoConta, gridBagConstraints);

		lblIdentificador.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlEmpresa.add(lblIdentificador, gridBagConstraints);

		txtDataCadastro.setToolTipText("Data em que foi realizado o Registro");
		txtDataCadastro.putClientProperty("ACCESS", 0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

		txtEmpresa.setHorizontalAlignment(0);
		txtEmpresa.setToolTipText("Empresa em que foi realizado o Registro");
		txtEmpresa.setMinimumSize(new Dimension(340, 18));
		txtEmpresa.setPreferredSize(new Dimension(340, 18));
		txtEmpresa.putClientProperty("ACCESS", 0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlEmpresa.add(txtEmpresa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlEmpresa.add(txtIdentificador, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 17;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlEmpresa, gridBagConstraints);
	}

	/**
	 * Auto-completion only runs while BasePanel reports state 2. An empty code proposes the next
	 * one after the highest existing code; otherwise the code is completed or checked by length.
	 */
	private void txtGrupoFocusLost(FocusEvent evt) {
		if (getCurrentState() == 2) {
			if (ToolString.refina(txtGrupo.getText()).equals("")) {
				preencherAoClicar();
			} else {
				preencheCampos(ToolString.refina(txtGrupo.getText()));
				// The code is read again after preencheCampos, so a code that the 2- or 4-digit
				// lookups filled in is the one classified. If limparDados cleared the field, the
				// length is not 6 and the step is skipped.
				String codigo = ToolString.refina(txtGrupo.getText());
				if (codigo.length() == 6) {
					verificaAnaliticaSintetica(codigo);
				}
			}
		}
	}

	private void rdbSinteticaActionPerformed(ActionEvent evt) {
	}

	private void rdbAnaliticaActionPerformed(ActionEvent evt) {
	}

	private void txtGrupoKeyPressed(KeyEvent evt) {
	}

	private void txtGrupoKeyReleased(KeyEvent evt) {
	}

	// MÉTODOS HERDADOS DA CLASSE BASEPANEL
	@Override
	public void currentObjectToScreen() {

		if (currentObject != null) {

			NaoConformidade vo = (NaoConformidade) currentObject;

			txtIdentificador.setLong((vo.getIdentificador()));
			dataAtualizacao = vo.getDataAtualizacao();
			txtDataCadastro.setDate(vo.getDataCadastro());
			txtDescricao.setText(vo.getDescricao());
			txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
			txtNomeGrupoConta.setText(vo.getDescricao());
			txtGrupo.setText(vo.getCodigo());

			// Stored type 1 selects Sintética and any other value selects Analítica, mirroring
			// screenToCurrentObject.
			if (vo.getTipoNaoConformidade().equals((short) 1)) {
				rdbSintetica.setSelected(true);
			} else {
				rdbAnalitica.setSelected(true);
			}

		}

	}

	// Converte de Tela para Pojo
	@Override
	public void screenToCurrentObject() {
		// A new object is built on every call, so any property of the loaded record not copied
		// here is not carried into currentObject.
		NaoConformidade vo = new NaoConformidade();

		// The identifier is set only when present; the company is always the logged one.
		if (txtIdentificador.getLong() != null) {
			vo.setIdentificador(txtIdentificador.getLong());
		}
		vo.setEmpresa(StaticObjects.getLogedEmpresa());

		vo.setDataAtualizacao(dataAtualizacao);
		vo.setDataCadastro(txtDataCadastro.getDate());
		vo.setDescricao(txtDescricao.getText());
		vo.setCodigo(ToolString.refina(txtGrupo.getText()));

		// With neither button selected, for example after limparDados, the type is stored as 0,
		// the same as Analítica.
		if (rdbSintetica.isSelected()) {
			vo.setTipoNaoConformidade((short) 1);
		} else {
			vo.setTipoNaoConformidade((short) 0);
		}

		this.currentObject = vo;

	}

	// Recupera o DAO
	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAONaoConformidade();
	}

	@Override
	public void getFirstFocus() {
		txtGrupo.requestFocus();
	}

	@Override
	public void clearScreen() {
		super.clearScreen();
		txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
		txtDataCadastro.setDate(new Date());
		dataAtualizacao = null;
		key = 0;
	}

	private void initFields() {
		txtDescricao.setColuns(300);
	}

	/**
	 * Dispatches on the refined code length: 2 digits completes both the element and the item, 4
	 * digits completes the item, and 6 digits checks that the code is free. Any other length, such
	 * as 3 or 5, shows an error and clears the form.
	 */
	private void preencheCampos(String grupo) {
		switch (grupo.length()) {
		case 2:
			preecherGrupoComDoisCaracter(grupo);
			break;
		case 4:
			preecherGrupoComQuatroCaracter(grupo);
			break;
		case 6:
			preecherGrupoComSeisCaracter(grupo);
			break;
		default:
			DialogsHelper.showError("Codigo Invalido!");
			limparDados();
			break;
		}

	}

	/**
	 * Clears the code, type, description and name fields and puts focus back on the code so the
	 * user can retype it.
	 */
	private void limparDados() {
		txtGrupo.clear();
		txtGrupo.requestFocus();
		btnNaoConformidade.clearSelection();
		txtDescricao.clear();
		txtNomeGrupoConta.clear();

	}

	/**
	 * Only the last pair matters here, because a last pair other than "00" already means the
	 * middle four digits are not "0000". For example, "010203" selects Analítica, while "010200"
	 * and "010000" select Sintética.
	 */
	private void verificaAnaliticaSintetica(String codigo) {
		if (!codigo.substring(2, 6).equals("0000") && !codigo.substring(4, 6).equals("00")) {
			rdbAnalitica.setSelected(true);
		} else {
			rdbSintetica.setSelected(true);
		}
		
	}

	/**
	 * Rejects a code that already exists. Otherwise it checks that the last pair follows the
	 * highest item under the same first four digits. For example, for "010205" the check fails if
	 * the maximum is "03" (5 − 3 = 2) and passes if it is "04".
	 */
	private void preecherGrupoComSeisCaracter(String grupo) {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("grupo", grupo);
		try {
			NaoConformidade nc = (NaoConformidade) ServiceFactory.getServiceNaoConformidade().execute(request, "findGrupo");
			if (nc != null) {
				DialogsHelper.showError("Este codigo já esta em uso!");
				limparDados();
			} else {
				verificaAnaliticaSintetica(grupo);
				txtNomeGrupoConta.setText(Constants.EMPTY);
				txtDescricao.setText(Constants.EMPTY);
				String grupoElemento = grupo.substring(0, 4);
				String naoConformidade = grupo.substring(4, 6);
				// The same request is reused, so the "grupo" attribute is overwritten here with
				// the first four digits before the second service call.
				request.setAttribute("grupo", grupoElemento);
				request.setAttribute("naoConformidade", naoConformidade);
				String dados = (String) ServiceFactory.getServiceNaoConformidade().execute(request, "findMaxNaoConfor");
				// Both the typed pair and the service result are parsed as integers, so "dados"
				// must be a numeric string or parseInt throws.
				if (Integer.parseInt(naoConformidade) - Integer.parseInt(dados) > 1) {
					DialogsHelper.showError("Primeiro cadastre um codigo anterior!");
					limparDados();
				}
			}
			
		} catch (ExceptionService ex) {
			limparDados();
			logger.error(ex.getMessage(), ex);
		}

	}

	/**
	 * Appends the next item number after the highest one the service reports for these four
	 * digits. A single-digit result is zero-padded: "0102" with "7" becomes "010208", with "11"
	 * becomes "010212", and with "0" becomes "010201".
	 */
	private void preecherGrupoComQuatroCaracter(String grupo) {
		String grupoElemento = grupo.substring(0, 4);
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("grupo", grupoElemento);
		try {
			String nc = (String) ServiceFactory.getServiceNaoConformidade().execute(request, "completaNaoConformidade");
			if (Integer.parseInt(nc) != 0) {
				Integer naoConf = Integer.parseInt(nc) + 1;

				if (Integer.toString(naoConf).length() == 1) {
					String n = "0" + Integer.toString(naoConf);
					grupo += n;
				} else {
					String n = Integer.toString(naoConf);
					grupo += n;
				}
				txtGrupo.setText(grupo);
			} else {
				// When the service reports 0, the result is always 1, so the padding to "01" here
				// is fixed.
				Integer naoC = Integer.parseInt(nc) + 1;
				String n = "0" + Integer.toString(naoC);
				grupo += n;
				txtGrupo.setText(grupo);

			}
		} catch (ExceptionService ex) {
			limparDados();
			logger.error(ex.getMessage(), ex);
		}

	}

	/**
	 * Appends the element pair and the next item number taken from the four-character value the
	 * service returns for these two digits. For example, "01" with "0305" becomes "010306". A
	 * result of 0 means no element exists yet, and the user is told to register one first.
	 */
	private void preecherGrupoComDoisCaracter(String grupo) {
		String grupoElemento = grupo.substring(0, 2);
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("grupo", grupoElemento);
		try {
			String nc = (String) ServiceFactory.getServiceNaoConformidade().execute(request, "completaElementoNaoConformidade");
			if (Integer.parseInt(nc) != 0) {
				// Assumes the service result has at least four characters; the first pair is
				// reused as the element and the second pair is incremented.
				String elemento = nc.substring(0, 2);
				String naoConformidade = nc.substring(2, 4);
				Integer naoCon = Integer.parseInt(naoConformidade) + 1;
				if (Integer.toString(naoCon).length() == 1) {
					String n = "0" + Integer.toString(naoCon);
					grupo += elemento + n;
				} else {
					String n = Integer.toString(naoCon);
					grupo += elemento + n;
				}

				txtGrupo.setText(grupo);
			} else {
				DialogsHelper.showError("Primeiro cadastre um elemento para este grupo!");
			}

		} catch (ExceptionService ex) {
			limparDados();
			logger.error(ex.getMessage(), ex);
		}

	}

	/**
	 * Validates currentObject, not the screen, so it sees whatever screenToCurrentObject last
	 * built. The checks run in order: description required, code required, then code length
	 * exactly 6. The first failure shows a message, focuses the matching field and returns false.
	 */
	@Override
	public boolean isValidBeforeSave() {
		
		boolean retValue = true;

		NaoConformidade vo = (NaoConformidade) currentObject;

		retValue = TextValidation.validateRequired(vo.getDescricao());

		if (!retValue) {
			DialogsHelper.showError("Campo Descrição é obrigatório.");
			txtDescricao.requestFocus();
			return false;
		}
		
		 retValue = TextValidation.validateRequired(vo.getCodigo());
	        if (!retValue) {
	            DialogsHelper.showError("Compo Codigo é obrigatório.");
	            txtGrupo.requestFocus();
	            return false;
	        }
	        
	        // The length is checked on the stored code, so a partly typed code such as "0102" is
	        // rejected here even though it is not empty.
	        if(vo.getCodigo().length() != 6){
	        	DialogsHelper.showError("Codigo incorreto.");
	            txtGrupo.requestFocus();
	            return false;
	        }
	        

		return retValue;
	}
	 
	/**
	 * Proposes the code after the highest one the service returns, keeping its first four digits
	 * and adding 1 to the last pair, so "010207" becomes "010208". It then classifies the result.
	 * A service error is only logged and leaves the field as it was.
	 */
	private void preencherAoClicar() {
		try {
			// The call passes no request context and casts the result directly, so the service
			// must return a NaoConformidade with a code of at least six characters.
			NaoConformidade nc = (NaoConformidade) ServiceFactory.getServiceNaoConformidade().execute(null, "findMaxGrupo");
			String grupo = nc.getCodigo().substring(0, 4);
			Integer naoCon = Integer.parseInt(nc.getCodigo().substring(4, 6)) + 1;

			if (Integer.toString(naoCon).length() == 1) {
				String n = "0" + Integer.toString(naoCon);
				grupo += n;
			} else {
				String n = Integer.toString(naoCon);
				grupo += n;
			}
			
			verificaAnaliticaSintetica(grupo);
			
			txtGrupo.setText(grupo);

		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
		}

	}

}
