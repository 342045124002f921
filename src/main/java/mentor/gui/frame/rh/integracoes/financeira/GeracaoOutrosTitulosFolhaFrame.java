/*
 * Swing panel for editing a GeracaoOutrosTitulosFolha record, which holds a payment date, header
 * data (identifier, registration date, company) and a table of ItemOutrosTitulosFolha rows. The
 * inherited BasePanel flow fills the screen through currentObjectToScreen, rebuilds the record
 * through screenToCurrentObject, and persists it through the DAO returned by getDAO. The search
 * button first checks for an existing record with the same payment date and logged company. If
 * none exists, it asks the generation service for vacation, termination, tax and, optionally,
 * event-guide items on a wait thread and appends them to the table. The remove button deletes the
 * selected rows.
 */
package mentor.gui.frame.rh.integracoes.financeira;

import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaColumnModel;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaTable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class GeracaoOutrosTitulosFolhaFrame extends BasePanel {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Not shown on screen; it is copied from the loaded record and written back in
     * screenToCurrentObject, so the update timestamp survives an edit round trip.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnBuscarVencimentos;
    private ContatoButton btnRemoverTitulo;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataPagamento;

    public GeracaoOutrosTitulosFolhaFrame() {
        initComponents();
        // Must run after initComponents, because it replaces the placeholder model on the table
        // created there with the domain table and column models.
        initTable();
    }

    private void initComponents() {

	pnlCabecalho = new ContatoCabecalhoPadrao();
	txtDataPagamento = new ContatoDateTextField();
	contatoLabel1 = new ContatoLabel();
	jScrollPane1 = new JScrollPane();
	tblTitulos = new ContatoTable();
	btnBuscarVencimentos = new ContatoButton();
	btnRemoverTitulo = new ContatoButton();

	setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints;
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(pnlCabecalho, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtDataPagamento, gridBagConstraints);

	contatoLabel1.setText("Data de Pagamento");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
	add(contatoLabel1, gridBagConstraints);

	// Placeholder four-column model with empty rows; the constructor replaces it right away
	// through initTable.
	tblTitulos.setModel(new DefaultTableModel(
		new Object [][] {
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null}
		},
		new String [] {
		    "Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	jScrollPane1.setViewportView(tblTitulos);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new Insets(5, 0, 0, 0);
	add(jScrollPane1, gridBagConstraints);

	btnBuscarVencimentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
	btnBuscarVencimentos.setText("Buscar Vencimentos de Folha");
	btnBuscarVencimentos.addActionListener(new ActionListener() {
	    @Override
            public void actionPerformed(ActionEvent evt) {
		btnBuscarVencimentosActionPerformed(evt);
	    }
	});
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
	add(btnBuscarVencimentos, gridBagConstraints);

	btnRemoverTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
	btnRemoverTitulo.setText("Remover Titulo");
	// Minimum, preferred and maximum sizes are all 193x25, so the grid layout cannot stretch or
	// shrink this button.
	btnRemoverTitulo.setMaximumSize(new Dimension(193, 25));
	btnRemoverTitulo.setMinimumSize(new Dimension(193, 25));
	btnRemoverTitulo.setPreferredSize(new Dimension(193, 25));
	btnRemoverTitulo.addActionListener(new ActionListener() {
	    @Override
            public void actionPerformed(ActionEvent evt) {
		btnRemoverTituloActionPerformed(evt);
	    }
	});
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
	add(btnRemoverTitulo, gridBagConstraints);
    }

    private void btnBuscarVencimentosActionPerformed(ActionEvent evt) {
	buscarVencimentos();
    }

    private void btnRemoverTituloActionPerformed(ActionEvent evt) {
	removerTitulo();
    }

    @Override
    public void currentObjectToScreen() {
	// With no current object the screen is left untouched.
	if (currentObject != null) {
	    GeracaoOutrosTitulosFolha vo = (GeracaoOutrosTitulosFolha) currentObject;

	    // A null or non-positive identifier leaves the header's identifier as it is, so an unsaved
	    // record shows no id.
	    if (vo.getIdentificador() != null && vo.getIdentificador()>0)
		pnlCabecalho.setIdentificador(vo.getIdentificador());
	    pnlCabecalho.setDataCadastro(vo.getDataCadastro());
	    pnlCabecalho.setEmpresa(vo.getEmpresa());
	    dataAtualizacao = vo.getDataAtualizacao();
	    txtDataPagamento.setDate(vo.getDataPagamento());
	    tblTitulos.addRows(vo.getTitulos(), false);
	}
    }

    @Override
    public void screenToCurrentObject() {

	// A fresh object is built on each call instead of mutating currentObject, so every value the
	// record needs must be copied here.
	GeracaoOutrosTitulosFolha vo = new GeracaoOutrosTitulosFolha();

	// The identifier is copied only when positive, so a new record keeps a null identifier.
	if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador()>0)
	    vo.setIdentificador(pnlCabecalho.getIdentificador());
	vo.setEmpresa(pnlCabecalho.getEmpresa());
	vo.setDataCadastro(pnlCabecalho.getDataCadastro());
	vo.setDataAtualizacao(dataAtualizacao);
	vo.setDataPagamento(txtDataPagamento.getDate());
	vo.setTitulos(tblTitulos.getObjects());
	// Each item gets a back-reference to the parent before it is stored, so the parent-child link
	// is set on every row when the record is saved.
	for (ItemOutrosTitulosFolha item : vo.getTitulos()) {
	    item.setGeracaoOutrosTitulos(vo);
	}

	currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
	return CoreDAOFactory.getInstance().getDAOGeracaoOutrosTitulosFolha();
    }

    @Override
    public void getFirstFocus() {
	txtDataPagamento.requestFocus();
    }

    private void buscarVencimentos() {

	// Without a payment date, the search never starts the wait thread; it shows an error and
	// returns.
	if (txtDataPagamento.getDate() == null) {
	    DialogsHelper.showError("Primeiro, informe uma data de Pagamento.");
	    return;
	}

	ExecuteWithWait e = new ExecuteWithWait() {
	    @Override
            public void execute() {

		try {
		    List<ItemOutrosTitulosFolha> itens = new ArrayList<ItemOutrosTitulosFolha>();
		    // naoExisteGeracaoTitulo answers true when a record exists, so a false result here
		    // means the date is free and the search proceeds.
		    if (naoExisteGeracaoTitulo() == false) {
			// One request context is shared by every service call below, so attributes set earlier
			// stay visible to later calls.
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("dataPagamento", txtDataPagamento.getDate());
			request.setAttribute("carteira", StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
			request.setAttribute("tipoDoc", StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
			// The calculation type is looked up by folha type 1 for the vacation search and
			// replaced further down for the later searches.
			request.setAttribute("tipoCalculo", getTipoCalculo((short) 1));
			request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                        request.setAttribute("possuiDesoneracao", StaticObjects.getEmpresaRh().getPossuiDesoneracao());

			List ferias = (List) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha()
				.execute(request, "findFeriasPorDataPagamento");
			for (Object obj : ferias) {
			    ItemOutrosTitulosFolha titulo = (ItemOutrosTitulosFolha) obj;
			    itens.add(titulo);
			}

			// From here on, the termination, tax and event-guide calls all receive the calculation
			// type found for folha type 3.
			request.setAttribute("tipoCalculo", getTipoCalculo((short) 3));
			List recisao = (List) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha()
				.execute(request, "findRecisaoPorDataPagamento");
			for (Object object : recisao) {
			    ItemOutrosTitulosFolha titulo = (ItemOutrosTitulosFolha) object;
			    itens.add(titulo);
			}

			List impostos = (List) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha()
				.execute(request, "findValoresImpostoFolha");
			for (Object obj : impostos) {
			    ItemOutrosTitulosFolha titulo = (ItemOutrosTitulosFolha) obj;
			    itens.add(titulo);
			}

			// Event-guide items are fetched only when the financial option equals 1; any other
			// value skips this call.
			if (StaticObjects.getOpcaoFinanceira().getGerarTitulosEventosFolha().equals((short) 1)) {
			    List guiaEventos = (List) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha()
				    .execute(request, "findValoresGuiasEventos");
			    for (Object obj : guiaEventos) {
				ItemOutrosTitulosFolha titulo = (ItemOutrosTitulosFolha) obj;
				itens.add(titulo);
			    }
			}

			// Items from all searches are collected first and added to the table in one step, so
			// the table only changes after every call has succeeded.
			if (itens.isEmpty()) {
			    DialogsHelper.showInfo("N\u00e3o existem Pagamentos para colaboradores sem conta nesta Data.");
			} else {
			    tblTitulos.addRows(itens, false);
			}
		    } else {
			DialogsHelper.showError("J\u00e1 existe uma geracao de Titulos para esta Data.");
		    }
		} catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
		    DialogsHelper.showError(ex.getMessage());
		}
	    }
	};

	// The task is handed to the wait thread, and the wait message is set after that.
	ThreadExecuteWithWait.execute(e);
	ThreadExecuteWithWait.setMessage("Gerando Titulos...");
    }

    /**
     * Installs the domain table model (with no initial data) and its column model, then makes the
     * table editable.
     */
    private void initTable() {
	tblTitulos.setModel(new GeracaoOutrosTitulosFolhaTable(null));
	tblTitulos.setColumnModel(new GeracaoOutrosTitulosFolhaColumnModel());
	tblTitulos.setReadWrite();
    }

    /**
     * Builds its own request carrying only tipoFolha and returns whatever
     * findTipoCalculoByTipoFolha yields, cast to TipoCalculo.
     */
    private TipoCalculo getTipoCalculo(Short tipoFolha) throws ExceptionService {
	CoreRequestContext request = new CoreRequestContext();
	request.setAttribute("tipoFolha", tipoFolha);
	TipoCalculo tipoCalculo = (TipoCalculo) ServiceFactory.getTipoCalculoService()
		.execute(request, "findTipoCalculoByTipoFolha");
	return tipoCalculo;
    }

    private void removerTitulo() {
	// Removes only the selected table rows; the record reflects the removal at the next
	// screenToCurrentObject.
	tblTitulos.deleteSelectedRowsFromStandardTableModel(true);
    }

    // Returns true when a generation already exists, which blocks the search
    private boolean naoExisteGeracaoTitulo() throws ExceptionService {
	// The criteria target the generation record class and are filtered by both payment date and
	// logged company. A record for the same date under another company does not block the search.
	BaseCriteria bc = BaseCriteria
		.create(DAOFactory.getInstance().getDAOGeracaoOutrosTitulosFolha().getVOClass());
	bc.and().equal("dataPagamento", txtDataPagamento.getDate());
	bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
	List listRetorno = Service.executeSearch(bc);
	// False is returned only for a non-null, empty result. A null result counts as an existing
	// record, so the search is blocked in that case too.
	if (listRetorno != null && listRetorno.isEmpty()) {
	    return false;
	} else {
	    return true;
	}
    }
}
