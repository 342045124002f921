package mentor.gui.frame.estoque.coletordadosestoque;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;

import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A stock data collector, opened from the menu and saved through the screen's own save, which goes
 * through the collector service; it is found again with its description and date.
 */
public class ColetorDadosEstoqueFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void salvaOColetorPeloServico() throws Exception {
        ColetorDadosEstoqueFrame tela = abrir(ColetorDadosEstoqueFrame.class);
        assertNotNull(tela);
        ColetorDadosEstoque coletor = new ColetorDadosEstoque();
        coletor.setDescricao("CONTAGEM " + System.nanoTime());
        coletor.setDataAcerto(DateUtil.intToDate(2024, 3, 15));
        coletor.setDataCadastro(DateUtil.intToDate(2024, 3, 15));
        coletor.setEmpresa(StaticObjects.getLogedEmpresa());
        coletor.setItemColetorDadosEst(new ArrayList());
        naEdt(() -> {
            tela.newAction();
            tela.setCurrentObject(coletor);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.confirmAction();
        });

        Long id = ((ColetorDadosEstoque) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        CoreBdUtil.getInstance().getSession().clear();
        ColetorDadosEstoque salvo = (ColetorDadosEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOColetorDadosEstoque(), id);
        assertEquals(coletor.getDescricao(), salvo.getDescricao());
        assertEquals(DateUtil.intToDate(2024, 3, 15), salvo.getDataAcerto());
        Service.simpleDelete(DAOFactory.getInstance().getDAOColetorDadosEstoque(), salvo);
    }
}
