package mentor.gui.frame.estoque.produto;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.fabricante.FabricanteFrame;
import mentor.gui.frame.dadosbasicos.localizacao.LocalizacaoFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Product registration frame; it needs the unit, category, species, manufacturer, location, genre
 * and NCM registries to be filled before it can open.
 */
public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass,
				ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener,
				ActionListener {

	private ContatoComboBox cmbCategoriaSutr;
	private MentorComboBox cmbConfigGeracaoLoteAuto;
	private MentorComboBox cmbEspecie;
	private MentorComboBox cmbFabricante;
	private ContatoComboBox cmbGenero;
	private MentorComboBox cmbLocalizacao;
	private ContatoComboBox cmbNcm;
	private MentorComboBox cmbUnidadeMedida;
	private ContatoComboBox cmbTipoItemSped;
	private ContatoComboBox cmbTipoMedicamento;
	private MentorComboBox cmbTipoConfNFTerceiros;
	private MentorComboBox cmbTipoCompraProduto;
	
	Logger logger = Logger.getLogger(ProdutoFrame.class);

	// Loads the combo boxes and stops the frame when a required registry is missing.
	@Override
	public void afterShow() throws FrameDependenceException {

		// lista holds Categoria ST, Gênero and NCM in turn; each query overwrites it after its
		// model has been built.
		Collection lista = null;
		Collection lista1 = null;

		String msgUnidadeMedida = "Primeiro, cadastre as Unidades de Medida!";
		String msgCategoria = "Primeiro, cadastre as Categorias de Substituição Tributária!";
		String msgEspecie = "Primeiro, cadastre as Espécies!";
		String msgFabricante = "Primeiro, cadastre os Fabricantes!";
		String msgLocalizacao = "Primeiro, cadastre as Localizações!";
		String msgGenero = "Primeiro, cadastre os Gêneros!";
		String msgNcm = "Primeiro, cadastre as Ncm's!";

		// Steps run in this order and the first failure ends the method, so combos after it are
		// not loaded.
		try {
			cmbUnidadeMedida.updateComboBox();
		} catch (ExceptionService e) {
			logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida."
							+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    // ExceptionNotFound becomes a link to the Unidade de Medida registration frame, so the
		    // user is sent there before this frame opens.
		    throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto(msgUnidadeMedida));
		}

		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
							.getInstance().getCategoriaStDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException(
							"Erro ao pesquisar as Categorias de Substituicao Tributária."
											+ e.getMessage());
		}

		// Categoria ST is required: a null or empty result stops the frame and offers a link to
		// CategoriaStFrame with the registration message.
		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(new LinkClass(CategoriaStFrame.class).setTexto(msgCategoria));
		}

		// The model is built from an array copy of the collection, so later reassignment of lista
		// does not change this combo.
		DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
		cmbCategoriaSutr.setModel(model);
		
		try {
		    cmbEspecie.updateComboBox();
		} catch(ExceptionService e) {
		    logger.error(e.getMessage(), e);
		    throw new FrameDependenceException("Erro ao pesquisar as Espécies."
		            + e.getMessage());
		}
		catch(ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto(msgEspecie));
		}

		try {
			cmbFabricante.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar os fabricantes."
									+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(FabricanteFrame.class).setTexto(msgFabricante));
		}

		try {
			cmbLocalizacao.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar a Localização."
							+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(LocalizacaoFrame.class).setTexto(msgLocalizacao));
		}

		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
							.getInstance().getGeneroDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar o Gênero."
									+ e.getMessage());
		}

		// An empty Gênero registry stops the frame with a plain message and no link to a
		// registration frame, unlike Categoria ST.
		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(msgGenero);
		}

		DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
		cmbGenero.setModel(model1);

		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getDAONcm());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar NCM."
									+ e.getMessage());
		}

		// An empty NCM registry also stops the frame with a plain message only.
		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(msgNcm);
		}

		DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
		cmbNcm.setModel(model2);
		try {
			lista1 = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getTipoItemSpedDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		// Tipo Item Sped is optional: an empty or null result keeps the combo's current model and
		// the frame still opens.
		if ((lista1 != null) && (!lista1.isEmpty())) {
			DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista1.toArray());
			cmbTipoItemSped.setModel(model3);
		}
		try {
			Collection tipoMedicament = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getTipoMedicamentoDAO());
			
			// Tipo Medicamento is optional and follows the same rule as Tipo Item Sped.
			if((tipoMedicament != null) && (!tipoMedicament.isEmpty())){
				DefaultComboBoxModel model3 = new DefaultComboBoxModel(tipoMedicament.toArray());
				cmbTipoMedicamento.setModel(model3);
			}
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		
		// An empty result gives an empty combo rather than stopping the frame.
		try {
			List tipoCompraProduto = (List) Service.simpleFindAll(CoreDAOFactory
					.getInstance().getDAOProdutoTipoCompra());
			DefaultComboBoxModel model3 = new DefaultComboBoxModel(tipoCompraProduto.toArray());
			cmbTipoCompraProduto.setModel(model3);
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		
		// Unlike the required registries, a missing lot-generation configuration only logs
		// ExceptionNotFound, so the frame still opens with this combo unfilled.
		try {
			cmbConfigGeracaoLoteAuto.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar a configuração do lote automatico."
									+ e.getMessage());
		}
		catch (ExceptionNotFound e) {
		    logger.error(e.getMessage(), e);
		}
		
		// Optional like the lot configuration: ExceptionNotFound is only logged and the frame
		// opens anyway.
		try {
			cmbTipoConfNFTerceiros.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar os tipos de conferencia."
									+ e.getMessage());
		}
		catch (ExceptionNotFound e) {
		    logger.error(e.getMessage(), e);
		}
		
	}
}
