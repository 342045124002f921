/*
 * Edits a Veiculo through a grid of 21 labelled fields built from one table in the constructor.
 * afterShow must run before a record is shown, since it fills the rodado, carroceria and UF
 * combos, each with a leading empty entry. currentObjectToScreen and screenToCurrentObject copy
 * every field in both directions, and the latter updates the held Veiculo in place.
 * isValidBeforeSave then requires a plate on the object built from the screen, and setTxtPlaca
 * lets a caller put a plate into the form directly.
 */
package mentor.gui.frame.cadastros.transportes.veiculo;

import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The vehicles: plate, chassis, RENAVAM, make and model, years, capacities and weights, the kinds
 * of running gear and body, and the state where each is licensed.
 */
public class VeiculoFrame extends BasePanel {

    /**
     * The fields are final and created with the instance, so the constructor's table can refer to
     * them.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtPlaca = new ContatoTextField();
    private final ContatoTextField txtChassi = new ContatoTextField();
    private final ContatoTextField txtRenavan = new ContatoTextField();
    private final ContatoTextField txtMarcaModelo = new ContatoTextField();
    private final ContatoTextField txtEspecieTipo = new ContatoTextField();
    /**
     * Ano de fabricação is free text, unlike the model year, which is read as an integer.
     */
    private final ContatoTextField txtAnoFabricacao = new ContatoTextField();
    private final ContatoIntegerTextField txtAnoModelo = new ContatoIntegerTextField();
    private final ContatoTextField txtCorPredominante = new ContatoTextField();
    private final ContatoTextField txtCombustivel = new ContatoTextField();
    private final ContatoTextField txtCapPotCil = new ContatoTextField();
    private final ContatoTextField txtLotacao = new ContatoTextField();
    private final ContatoShortTextField txtNumeroEixos = new ContatoShortTextField();
    private final ContatoDoubleTextField txtPeso = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPbt = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtCmt = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtCapPesoTransportada = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtCapVolumetricaTransportada = new ContatoDoubleTextField();
    private final ContatoComboBox cmbTipoRodado = new ContatoComboBox();
    private final ContatoComboBox cmbTipoCarroceria = new ContatoComboBox();
    private final ContatoComboBox cmbUfLicenciamento = new ContatoComboBox();

    public VeiculoFrame() {
        setLayout(new GridBagLayout());
        // Each pair is a label and its component; the order of the table fixes each field's place
        // on the grid.
        Object[][] campos = {
            {"Identificador", txtIdentificador}, {"Placa", txtPlaca}, {"Chassi", txtChassi},
            {"Renavam", txtRenavan}, {"Marca/Modelo", txtMarcaModelo}, {"Espécie/Tipo", txtEspecieTipo},
            {"Ano Fabricação", txtAnoFabricacao}, {"Ano Modelo", txtAnoModelo}, {"Cor Predominante", txtCorPredominante},
            {"Combustível", txtCombustivel}, {"Cap./Pot./Cil.", txtCapPotCil}, {"Lotação", txtLotacao},
            {"Nr. Eixos", txtNumeroEixos}, {"Tara (kg)", txtPeso}, {"PBT", txtPbt},
            {"CMT", txtCmt}, {"Cap. Peso (kg)", txtCapPesoTransportada}, {"Cap. Volumétrica (m³)", txtCapVolumetricaTransportada},
            {"Tipo Rodado", cmbTipoRodado}, {"Tipo Carroceria", cmbTipoCarroceria}, {"UF Licenciamento", cmbUfLicenciamento}};
        for (int i = 0; i < campos.length; i++) {
            // Entry i goes to column i % 3 and logical row i / 3, three per line: Lotação, at i =
            // 11, lands in column 2 of row 3, and only the last entry, UF Licenciamento at i = 20,
            // is flagged as last.
            addField((String) campos[i][0], (Component) campos[i][1], i % 3, i / 3, i == campos.length - 1);
        }
        // Column counts change only the preferred width of the text fields named here; the numeric
        // fields and combos keep their own sizes.
        txtPlaca.setColumns(10);
        txtChassi.setColumns(20);
        txtRenavan.setColumns(15);
        txtMarcaModelo.setColumns(25);
        txtEspecieTipo.setColumns(20);
        txtCorPredominante.setColumns(15);
        txtCombustivel.setColumns(15);
        txtCapPotCil.setColumns(10);
        txtLotacao.setColumns(10);
        txtAnoFabricacao.setColumns(6);
    }

    /**
     * Each logical row takes two grid rows, the label at 2 × row and the field just below it; for
     * row 3 these are grid rows 6 and 7.
     */
    private void addField(String label, Component field, int col, int row, boolean last) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row * 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row * 2 + 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only column 2 gets horizontal weight, so extra width goes to the third column and the
        // first two keep their preferred widths.
        c.weightx = col == 2 ? 1.0 : 0.0;
        // Vertical weight on the last field alone sends extra height below the final row, keeping
        // the grid at the top.
        c.weighty = last ? 1.0 : 0.0;
        c.insets = new Insets(0, 5, 3, 0);
        add(field, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The three lookups run one after another; a failure in any of them leaves the earlier
        // combos loaded and raises FrameDependenceException with the service message.
        try {
            cmbTipoRodado.setModel(comboModel(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRodadoVeiculo(), "descricao")));
            cmbTipoCarroceria.setModel(comboModel(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCarroceriaVeiculo(), "descricao")));
            cmbUfLicenciamento.setModel(comboModel(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), "sigla")));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os tipos de rodado, de carroceria e as UFs. " + ex.getMessage());
        }
    }

    /**
     * An empty first entry lets a vehicle be kept without the item.
     */
    private DefaultComboBoxModel comboModel(List itens) {
        // A lookup of two items gives a model of three entries, null followed by the two items; a
        // null list gives a model holding only the empty entry.
        List lista = new ArrayList();
        lista.add(null);
        if (itens != null) {
            lista.addAll(itens);
        }
        return new DefaultComboBoxModel(lista.toArray());
    }

    @Override
    public void currentObjectToScreen() {
        Veiculo vo = (Veiculo) currentObject;
        // With no record held, the screen is left unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtPlaca.setText(vo.getPlaca());
            txtChassi.setText(vo.getChassi());
            txtRenavan.setText(vo.getNumeroRenavan());
            txtMarcaModelo.setText(vo.getMarcaModelo());
            txtEspecieTipo.setText(vo.getEspecieTipo());
            txtAnoFabricacao.setText(vo.getAnoFabricacao());
            txtAnoModelo.setInteger(vo.getAnoModelo());
            txtCorPredominante.setText(vo.getCorPredominante());
            txtCombustivel.setText(vo.getCombustivel());
            txtCapPotCil.setText(vo.getCapPotCil());
            txtLotacao.setText(vo.getLotacao());
            txtNumeroEixos.setShort(vo.getNumeroEixos());
            txtPeso.setDouble(vo.getPeso());
            txtPbt.setDouble(vo.getPbt());
            txtCmt.setDouble(vo.getCmt());
            txtCapPesoTransportada.setDouble(vo.getCapPesoTransportada());
            txtCapVolumetricaTransportada.setDouble(vo.getCapVolumetricaTransportada());
            // A vehicle without a rodado selects the leading null entry.
            cmbTipoRodado.setSelectedItem(vo.getTipoRodadoVeiculo());
            cmbTipoCarroceria.setSelectedItem(vo.getTipoCarroceriaVeiculo());
            cmbUfLicenciamento.setSelectedItem(vo.getUfLicenciamento());
        }
    }

    /**
     * Keeps what the screen doesn't show (the asset, the kind of vehicle, the carriers) on a
     * vehicle already saved; the plate is kept in capitals without spaces.
     */
    @Override
    public void screenToCurrentObject() {
        // A new Veiculo is made only when nothing, or something other than a Veiculo, is held.
        Veiculo vo = currentObject instanceof Veiculo ? (Veiculo) currentObject : new Veiculo();
        vo.setIdentificador(txtIdentificador.getLong());
        // For example " abc 1234" becomes "ABC1234"; only space characters are removed, so tabs
        // and dashes remain.
        vo.setPlaca(txtPlaca.getText() != null ? txtPlaca.getText().replace(" ", "").toUpperCase() : null);
        vo.setChassi(txtChassi.getText());
        vo.setNumeroRenavan(txtRenavan.getText());
        vo.setMarcaModelo(txtMarcaModelo.getText());
        vo.setEspecieTipo(txtEspecieTipo.getText());
        vo.setAnoFabricacao(txtAnoFabricacao.getText());
        vo.setAnoModelo(txtAnoModelo.getInteger());
        vo.setCorPredominante(txtCorPredominante.getText());
        vo.setCombustivel(txtCombustivel.getText());
        vo.setCapPotCil(txtCapPotCil.getText());
        vo.setLotacao(txtLotacao.getText());
        vo.setNumeroEixos(txtNumeroEixos.getShort());
        vo.setPeso(txtPeso.getDouble());
        vo.setPbt(txtPbt.getDouble());
        vo.setCmt(txtCmt.getDouble());
        vo.setCapPesoTransportada(txtCapPesoTransportada.getDouble());
        vo.setCapVolumetricaTransportada(txtCapVolumetricaTransportada.getDouble());
        // The leading empty entry reads back as null, so clearing a combo clears that link on the
        // vehicle.
        vo.setTipoRodadoVeiculo((TipoRodadoVeiculo) cmbTipoRodado.getSelectedItem());
        vo.setTipoCarroceriaVeiculo((TipoCarroceriaVeiculo) cmbTipoCarroceria.getSelectedItem());
        vo.setUfLicenciamento((UnidadeFederativa) cmbUfLicenciamento.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        Veiculo vo = (Veiculo) currentObject;
        // Only the plate is required; every other field may stay empty.
        if (!TextValidation.validateRequired(vo.getPlaca())) {
            DialogsHelper.showError("Campo placa é obrigatório.");
            txtPlaca.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOVeiculo();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the plate, the one required field, rather than on the identifier at the
        // top-left.
        txtPlaca.requestFocus();
    }

    /**
     * Writes only to the field; the value reaches the vehicle on the next screenToCurrentObject,
     * where its spaces are removed and it is put in capitals.
     */
    public void setTxtPlaca(String placa) {
        txtPlaca.setText(placa);
    }
}
