/*
 * Shows a pesticide on its screen, opened from the menu, reads it back and saves it with the
 * screen's own confirm. The record read again must keep its product, MAPA number, company and
 * protective equipment flags. The company's billing options are created only when missing, and the
 * login is repeated after that. A new record started from the toolbar must not carry the product
 * over. The `finally` block removes the pesticides, the product and any billing options this test
 * created, then clears `StaticObjects`.
 */
package mentor.gui.frame.cadastros.agronegocio.defensivos.cadastrodefensivos;

import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A pesticide shown on its screen, opened from the menu, read back from it and saved by the
 * screen's save: the record found again holds its product, MAPA number, company and protective
 * equipment.
 */
public class DefensivoFrameTest {

    @Test
    public void defensivoSalvoComProdutoEEpis() throws Exception {
        TelasTeste.entrar();
        // The company's billing options, which the screen reads to show the product, made when it
        // has none.
        OpcoesFaturamento criadas = CoreBdUtil.getInstance().executeWork(s -> {
            // An existing options record means nothing is created; the `null` result tells the
            // cleanup not to delete anything.
            if (!s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                return null;
            }
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(o);
            return o;
        });
        // The logged state is cleared and the login repeated after the options exist, so the
        // screen starts from a fresh login.
        StaticObjects.clear();
        TelasTeste.entrar();
        Produto produto = CoreBdUtil.getInstance().executeWork(s -> {
            Produto p = new Produto();
            p.setNome("HERBICIDA DO DEFENSIVO");
            s.save(p);
            return p;
        });
        Defensivo vo = new Defensivo();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setProduto(produto);
        vo.setAntidoto("Atropina");
        vo.setEmbalagem("Galao 5 L");
        vo.setNumeroRegMAPA("MAPA-0451");
        vo.setConcentracao("480 g/L");
        vo.setClasseToxicologica("III");
        vo.setFormulacao("Concentrado soluvel");
        vo.setGrupoQuimico("Glicina substituida");
        vo.setDataCadastro(new Date());
        // Calls each `setEpi<name>(Short)` by reflection. Names starting with "M" (Macacao,
        // Mascara) get 0 and every other name gets 1. The assertion below checks Luvas 1, Macacao
        // 0 and Mascara 0.
        for (String epi : new String[]{"Avental", "Bota", "Chapeu", "Luvas", "Macacao", "Mascara", "Oculos"}) {
            Defensivo.class.getMethod("setEpi" + epi, Short.class).invoke(vo, epi.startsWith("M") ? (short) 0 : (short) 1);
        }
        DefensivoFrame tela = TelasTeste.abrir(DefensivoFrame.class);
        try {
            // The value goes to the screen and back, so the save uses what the screen's fields
            // hold. A failed validation reports the collected messages.
            naEdt(() -> {
                tela.setCurrentObject(vo);
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
                tela.confirmAction();
            });
            // The identifier comes from the screen's object after the confirm; it is used to read
            // the record in a separate session.
            Long id = ((Defensivo) tela.getCurrentObject()).getIdentificador();
            Defensivo salvo = CoreBdUtil.getInstance().executeWork(s -> s.get(Defensivo.class, id));
            // Compares product id, MAPA number, company id and three of the equipment flags as one
            // list.
            assertEquals(Arrays.asList(produto.getIdentificador(), "MAPA-0451", StaticObjects.getLogedEmpresa().getIdentificador(), (short) 1, (short) 0, (short) 0),
                    Arrays.asList(salvo.getProduto().getIdentificador(), salvo.getNumeroRegMAPA(), salvo.getEmpresa().getIdentificador(),
                            salvo.getEpiLuvas(), salvo.getEpiMacacao(), salvo.getEpiMascara()));
            // A new pesticide started with the saved one shown takes no product from it.
            naEdt(() -> {
                // `NewAction` on the body panel, followed by a read from the screen, gives the
                // fresh object that the null-product check inspects.
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                tela.screenToCurrentObject();
            });
            assertNull(((Defensivo) tela.getCurrentObject()).getProduto());
        } finally {
            // Every pesticide on the product is deleted before the product. The options are merged
            // into this session first, because they were saved in another one.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object d : s.createQuery("from Defensivo d where d.produto.identificador = :p").setParameter("p", produto.getIdentificador()).list()) {
                    s.delete(d);
                }
                s.delete(s.get(Produto.class, produto.getIdentificador()));
                if (criadas != null) {
                    s.delete(s.merge(criadas));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
