package mentor.gui.frame.estoque.produto;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ModeloFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ModeloFiscalTableModel;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasColumnModel;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasTableModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoCollumnModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoTableModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalColumnModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalTableModel;
import mentorcore.dao.CoreDAOFactory;

/**
 * Product editing panel. Wires up the table components
 * (fiscal model, tax, characteristics, similar products, internal rates) and
 * keeps the ICMS and ISS rate fields mutually exclusive.
 */
public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

  private ContatoSearchButton btnProcurarAliquota;
  private ContatoDeleteButton btnRemoverAliquota;
  private ContatoButton btnPesquisarTributacaoItemCupomFiscal;
  private ContatoSearchButton btnPesquisarProdSimilares;
  private MentorTable tblAliquotasInternas;
  private ContatoTable tblCaracteristicas;
  private ContatoTable tblModeloFiscal;

  private ContatoTable tblProdutosSimilares;
  private MentorTable tblTributacoesItemCupomFiscal;

  private ContatoDoubleTextField txtAliqIcms;
  private ContatoDoubleTextField txtAliquotaIss;

  //Tabelas

  private void initTables() {

    tblModeloFiscal.setModel(new ModeloFiscalTableModel(new ArrayList<>()));
	tblModeloFiscal.setColumnModel(new ModeloFiscalColunaModel());
	tblModeloFiscal.setDontController();

	initTblCodigoBarras();  

    tblTributacoesItemCupomFiscal.setVisible(true);
    // Tax items are searched through the tax item DAO via the search button. Picked objects pass
    // through this panel's transformer and validation listener.
    tblTributacoesItemCupomFiscal.setModel(new TributacaoItemProdutoCupomFiscalTableModel(new ArrayList<>()));
    tblTributacoesItemCupomFiscal.setColumnModel(new TributacaoItemProdutoCupomFiscalColumnModel());
    tblTributacoesItemCupomFiscal.setCoreBaseDAO(DAOFactory.getInstance().getDAOTributacaoItem());
    tblTributacoesItemCupomFiscal.addInsertButton(btnPesquisarTributacaoItemCupomFiscal);
    tblTributacoesItemCupomFiscal.setTableObjectTransformer(this);
    tblTributacoesItemCupomFiscal.setTableValidationListener(this);

    tblCaracteristicas.setModel(new CaracteristicaProdutoTableModel(null));
    tblCaracteristicas.setColumnModel(new CaracteristicaProdutoCollumnModel());
    tblCaracteristicas.setReadWrite();

    tblProdutosSimilares.setModel(new ProdutosSimilaresItensTableModel(null));
	tblProdutosSimilares.setColumnModel(new ProdutosSimilaresItensColumnModel());
	tblProdutosSimilares.setReadOnly();
	
	btnPesquisarProdSimilares.setDontController();

	// Internal rates are added through the search button from the federative unit DAO. Each pick
	// passes through this panel's transformer, with duplicate checking on.
	tblAliquotasInternas.setModel(new AliquotasInternasTableModel(new ArrayList<>()));
	tblAliquotasInternas.setColumnModel(new AliquotasInternasColumnModel());
	tblAliquotasInternas.setCheckDuplicateObjects(true);
	tblAliquotasInternas.setTableObjectTransformer(this);
	tblAliquotasInternas.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
	tblAliquotasInternas.addInsertButton(btnProcurarAliquota);
	tblAliquotasInternas.addRemoveButton(btnRemoverAliquota);
	tblAliquotasInternas.setReadWrite();
  }

  /**
   * Runs when the ICMS field loses focus. A positive ICMS rate forces ISS to 0.0 and locks it, so
   * the two rates are never both positive. An empty, zero or negative ICMS value unlocks ISS but
   * leaves its current value in place.
   */
  private void txtAliqIcmsFocusLost() {
    if(txtAliqIcms.getDouble() != null && txtAliqIcms.getDouble() > 0){
      txtAliquotaIss.setValue(0.0);
      txtAliquotaIss.setEnabled(false);
    }else{
      txtAliquotaIss.setEnabled(true);
    }
  }

  /**
   * Mirror of the ICMS handler. A positive ISS rate, for example 5.0, sets ICMS to 0.0 and
   * disables it; otherwise ICMS is re-enabled. After either handler sees a positive value, the
   * other field holds 0.0.
   */
  private void txtAliqIssFocusLost() {
    if(txtAliquotaIss.getDouble() != null && txtAliquotaIss.getDouble() > 0){
      txtAliqIcms.setValue(0.0);
      txtAliqIcms.setEnabled(false);
    }else{
      txtAliqIcms.setEnabled(true);
    }
  }
}
