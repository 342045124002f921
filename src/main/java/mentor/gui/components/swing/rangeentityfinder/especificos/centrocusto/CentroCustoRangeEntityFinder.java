package mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import contato.interfaces.ContatoClearComponent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

/**
 * Classe para a implementação do Frame dos finder de Ranges de Centros de Custos
 */
public class CentroCustoRangeEntityFinder extends JPanel implements EntityChangedListener, ContatoClearComponent {
  private Logger logger = Logger.getLogger(this.getClass());
  /**
   * Painel do Search Centros de Custo Final
   */
  private CentroCustoSearchFrame pnlFinal;
  /**
   * Painel do Search Centros de Custo Inicial
   */
  private CentroCustoSearchFrame pnlInicial;

  /**
   * Construtor
   */
  public CentroCustoRangeEntityFinder() {
    // The panels must exist before listeners are added and before initFields writes the default
    // bounds into them.
    initComponents();
    initListeners();
    initFields();
  }

  /**
   * Método de iniciação de componentes
   */
  private void initComponents() {
        pnlInicial = new CentroCustoSearchFrame();
        pnlFinal = new CentroCustoSearchFrame();

    setBorder(BorderFactory.createTitledBorder(""));
    // The outer panel is fixed at 652x125, and each inner panel asks for 653x75.
    setMinimumSize(new Dimension(652, 125));
    setPreferredSize(new Dimension(652, 125));
    setLayout(new GridBagLayout());

    pnlInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
    pnlInicial.setMinimumSize(new java.awt.Dimension(653, 75));
    pnlInicial.setPreferredSize(new java.awt.Dimension(653, 75));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // Inicial goes in row 0 and Final in row 1 of a single column.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    add(pnlInicial, gridBagConstraints);

    pnlFinal.setBorder(BorderFactory.createTitledBorder("Final"));
    pnlFinal.setMinimumSize(new java.awt.Dimension(653, 75));
    pnlFinal.setPreferredSize(new java.awt.Dimension(653, 75));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    add(pnlFinal, gridBagConstraints);
  }
    
  /**
   * Método responsável por setar o estado atual da tela
   * 
   * @param currentState Estado atual
   */
  public void setCurrentState(int currentState) {
    pnlFinal.setCurrentState(currentState);
    pnlInicial.setCurrentState(currentState);
  }

  /**
   * Método responsável por adicionar os listeners
   */
  private void initListeners() {
    pnlInicial.addEntityChangedListener(this);
    pnlFinal.addEntityChangedListener(this);
  }

  /**
   * Método de iniciação de campos
   */
  private void initFields() {
    verifyObjects();
  }

  /**
   * Método para recuperar o objeto atual do Search Inicial
   * 
   * @return Objeto selecionado
   */
  public CentroCusto getCurrentObjectInicial() {
    // The cast throws ClassCastException if the panel holds anything other than a CentroCusto.
    return (CentroCusto)pnlInicial.getCurrentObject();
  }

  public CentroCusto getCurrentObjectFinal() {
    return (CentroCusto)pnlFinal.getCurrentObject();
  }

  /**
   * Método para recuperar o identificador ou código do Search Inicial
   * 
   * @return Identificador ou código
   */
  public Object getIdentificadorCodigoInicial() {
    return pnlInicial.getValueIdentificadorCodigo();
  }

  /**
   * Método para recuperar o identificador ou código do Search Final
   *
   * @return Identificador ou código
   */
  public Object getIdentificadorCodigoFinal() {
	  return pnlFinal.getValueIdentificadorCodigo();
  }
 
  /**
   * Método responsável por validar o component
   * 
   * @return <b>true</b> - Se estiver ok
   *         <p>
   *         <b>false</b> - Se não estiver ok
   */
  public boolean isValidInfo() {
	  // Both codes must be non-null Numbers; a null or other type throws here instead of showing a
	  // message. The range is inclusive, so equal codes pass.
	  if (((Number) pnlFinal.getValueIdentificadorCodigo()).doubleValue() < ((Number) pnlInicial.getValueIdentificadorCodigo()).doubleValue()) {
	      DialogsHelper.showError("Campo " + pnlInicial.getEntityName() + " inicial deve ser menor ou igual ao final.");
	      pnlFinal.requestFocus();
	      return false;
	    }
	  return true;
  }

  @Override
  public void objectChanged(Object currentObject, Object sender) {
    // Any change refills the default bound on whichever side is now empty, so a cleared side never
    // stays blank.
    verifyObjects();
  }

  @Override
  public void objectFindChanged(Object currentFindObject, Object sender) {
    verifyObjects();
  }

  /**
   * Método para verificar os objetos
   */
  private void verifyObjects() {
    // The value is set as a long and then the text is overwritten in masked form. An empty range
    // spans 000.000.000 to 999.999.999, that is 0 to 999999999.
    if (pnlInicial.getCurrentObject() == null) {
      pnlInicial.getTxtIdentificadorCodigo().setValue(0l);
      pnlInicial.getTxtIdentificadorCodigo().setText("000.000.000");
      pnlInicial.getTxtCustom().setText("Cadastro Inexistente!");
    }
    if (pnlFinal.getCurrentObject() == null) {
      pnlFinal.getTxtIdentificadorCodigo().setValue(999999999l);
      pnlFinal.getTxtIdentificadorCodigo().setText("999.999.999");
      pnlFinal.getTxtCustom().setText("Cadastro Inexistente!");
    }
  }

  /**
   * Método para limpar a tela
   */
  @Override
  public void clear() {
    pnlInicial.setCurrentObject(null);
    pnlFinal.setCurrentObject(null);
    verifyObjects();
  }
}
