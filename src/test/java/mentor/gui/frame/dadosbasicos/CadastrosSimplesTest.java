/*
 * Runs a table-driven round trip over several simple register screens. For each row it opens the
 * screen and builds a value object by reflection from the row's property and value pairs. A blank
 * object must fail isValidBeforeSave and the filled one must pass once it has gone through the
 * screen. The screen then saves it, and the record is loaded by identifier in one session, deleted
 * there, and its required field compared. Mismatches are gathered so every row runs before a
 * single assertion reports them all.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Safra;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.cultura.CulturaFrame;
import mentor.gui.frame.agronegocio.safra.SafraFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;

import org.junit.Test;

/**
 * The simple register screens, each opened from the menu: a record shown on the screen is read back
 * from it and saved, its text kept in capitals where the screen asks; one without its required
 * field (its identifier blank too) is refused. Further pairs of a row give other required values;
 * a record of a company is the logged one's.
 */
public class CadastrosSimplesTest {

    /**
     * Each row holds the screen class, the value class, the required property and its value, then
     * optional property and value pairs from index 4 on; Safra and Cultura appear twice with
     * different names and date ranges.
     */
    private static final Object[][] TELAS = {
        {CategoriaPessoaFrame.class, CategoriaPessoa.class, "descricao", "Revendedor"},
        {RamoAtividadeFrame.class, RamoAtividade.class, "descricao", "Metalurgia"},
        {ProcedenciaSolicitacaoFrame.class, ProcedenciaSolicitacao.class, "descricao", "Telefone"},
        {UnidadeMedidaFrame.class, UnidadeMedida.class, "sigla", "cx"},
        {CategoriaStFrame.class, CategoriaSt.class, "nome", "Autopecas"},
        {AvaliadorExpressoesFrame.class, AvaliadorExpressoes.class, "descricao", "Peso liquido"},
        {ModeloEmailFrame.class, ModeloEmail.class, "tituloEmail", "Pedido confirmado"},
        {SafraFrame.class, Safra.class, "nome", "Safra verao", "dataInicial", DateUtil.intToDate(2026, 9, 1), "dataFinal", DateUtil.intToDate(2027, 3, 31)},
        {SafraFrame.class, Safra.class, "nome", "Safrinha", "dataInicial", DateUtil.intToDate(2027, 2, 1), "dataFinal", DateUtil.intToDate(2027, 7, 31)},
        {CulturaFrame.class, Cultura.class, "nome", "Soja", "dataInicial", DateUtil.intToDate(2026, 10, 1), "dataFinal", DateUtil.intToDate(2027, 2, 28)},
        {CulturaFrame.class, Cultura.class, "nome", "Milho", "dataInicial", DateUtil.intToDate(2027, 2, 1), "dataFinal", DateUtil.intToDate(2027, 7, 31)}};

    @Test
    public void cadaTelaSalvaOQueMostraERecusaSemOCampoObrigatorio() throws Exception {
        TelasTeste.entrar();
        List<String> erros = new ArrayList<String>();
        for (Object[] t : TELAS) {
            BasePanel tela = (BasePanel) abrir((Class<?>) t[0]);
            // This descriptor is kept to read the same property back from the record loaded after
            // saving.
            PropertyDescriptor campo = new PropertyDescriptor((String) t[2], (Class<?>) t[1]);
            // Value classes need a public no-argument constructor for this and the blank instance
            // below.
            Object vo = ((Class<?>) t[1]).getConstructor().newInstance();
            campo.getWriteMethod().invoke(vo, t[3]);
            // Pairs sit at even offsets: for a Safra row of length 8, i=4 writes dataInicial from
            // t[5] and i=6 writes dataFinal from t[7].
            for (int i = 4; i < t.length; i += 2) {
                new PropertyDescriptor((String) t[i], (Class<?>) t[1]).getWriteMethod().invoke(vo, t[i + 1]);
            }
            // Only value classes with a writable empresa get the logged company.
            if (PropertyUtils.isWriteable(vo, "empresa")) {
                PropertyUtils.setProperty(vo, "empresa", StaticObjects.getLogedEmpresa());
            }
            naEdt(() -> {
                // A fresh empty instance is filled from the blank screen, so the required field
                // and the identifier stay empty and validation must refuse it.
                tela.setCurrentObject(((Class<?>) t[1]).getConstructor().newInstance());
                tela.screenToCurrentObject();
                assertFalse(t[0].toString(), tela.isValidBeforeSave());
                tela.setCurrentObject(vo);
                // The object goes to the screen and back, so what is saved is what the screen
                // fields produce, including any change to capitals.
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                assertTrue(t[0].toString(), tela.isValidBeforeSave());
                tela.confirmAction();
            });
            // After confirmAction the current object is the saved one, carrying its generated
            // identificador.
            Object salvo = tela.getCurrentObject();
            Long id = (Long) new PropertyDescriptor("identificador", (Class<?>) t[1]).getReadMethod().invoke(salvo);
            // Loading and deleting in one session returns the stored state for comparison and also
            // removes the test record.
            Object lido = CoreBdUtil.getInstance().executeWork(s -> {
                Object o = s.get((Class<?>) t[1], id);
                s.delete(o);
                return o;
            });
            Object valor = campo.getReadMethod().invoke(lido);
            // Accepts the value as given or in capitals: Revendedor stored as REVENDEDOR passes,
            // any other text is recorded with its screen.
            if (!t[3].equals(valor) && !t[3].toString().toUpperCase().equals(valor)) {
                erros.add(t[0] + ": " + valor);
            }
        }
        // Comparing with an empty list prints every failing screen and value at once.
        assertEquals(new ArrayList<String>(), erros);
    }
}
