/*
 * Saves one person with a complemento holding a CNPJ in a single database work unit before the
 * tests and deletes both afterwards. Each search types into the main window's people finder and,
 * in the same event-thread task, reads the list it fills, turning each entry into "name/CNPJ".
 */
package mentor.gui.frame.framework.main;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoList;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.pessoas.pessoa.PessoaInfoMarketingFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's people finder: what is typed is looked for in the names, the trade names and,
 * for a short text, the CNPJs, and the people found are listed with their CNPJ.
 */
public class ListFindPessoasFrameTest {

    private static Pessoa pessoa;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The main window is made visible before its people finder is used.
        naEdt(() -> MainFrame.getInstance().setVisible(true));
        CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            c.setCnpj("61827364000155");
            c.setEmails(new ArrayList<>());
            // The complemento is saved before the person that refers to it.
            s.save(c);
            pessoa = new Pessoa();
            pessoa.setNome("Zeferino Quaresma");
            pessoa.setNomeFantasia("Ferragens do Zé");
            pessoa.setComplemento(c);
            s.save(pessoa);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // merge brings the static instance, saved in an earlier session, into this one; the
            // person is deleted before the complemento it refers to.
            Pessoa p = (Pessoa) s.merge(pessoa);
            Complemento c = p.getComplemento();
            s.delete(p);
            s.delete(c);
            return null;
        });
    }

    private static List<String> buscar(String texto) throws Exception {
        ListFindPessoasFrame finder = ListFindPessoasFrame.getInstance();
        List<String> achadas = new ArrayList<>();
        naEdt(() -> {
            ((ContatoTextField) campo(finder, "txtFind")).setText(texto);
            // The list is read in the same event-thread task as setText, so the test expects it to
            // be filled by the time setText returns.
            for (Object o : ((ContatoList) campo(finder, "listMenu")).getObjects()) {
                ListFindPessoasFrame.PessoaFind p = (ListFindPessoasFrame.PessoaFind) o;
                achadas.add(p.getNome() + "/" + p.getCnpj());
            }
        });
        return achadas;
    }

    @Test
    public void achaPorNomeFantasiaECnpj() throws Exception {
        // "QUARESM" is upper case yet matches "Quaresma"; "gens do z" matches the trade name
        // "Ferragens do Zé"; "827364" is a short piece of the CNPJ.
        assertEquals("[Zeferino Quaresma/61827364000155]", buscar("QUARESM").toString());
        assertEquals("[Zeferino Quaresma/61827364000155]", buscar("gens do z").toString());
        assertEquals("[Zeferino Quaresma/61827364000155]", buscar("827364").toString());
    }

    /**
     * The person chosen in the list opens in its information window.
     */
    @Test
    public void pessoaEscolhidaAbreSuasInformacoes() throws Exception {
        List<String> textos = new ArrayList<>();
        // The handler keeps the text of the window's text area and closes the window, so the
        // assertion runs on the kept text.
        TelasTeste.aoAbrir(PessoaInfoMarketingFrame.class, w -> {
            textos.add(TelasTeste.procurar(w, ContatoTextArea.class).getText());
            w.dispose();
        });
        buscar("QUARESM");
        // The person found above is the one chosen in the list and opened.
        naEdt(() -> ListFindPessoasFrame.getInstance().changeResourceList());
        assertTrue(TelasTeste.esperar(() -> !textos.isEmpty()));
        assertEquals("Nome: Zeferino Quaresma\nNome fantasia: Ferragens do Zé\nCNPJ/CPF: 61827364000155\n", textos.get(0));
    }
}
