/*
 * Checks the person search behind the bar sale's customer selector against one person saved once
 * for the whole class. preparar saves a complement, an address and then the person that refers to
 * both, in one unit of work, and apagar removes them after the tests. buscar runs the service's
 * findByDescricao with the typed text and prints each returned array, so rows compare as plain
 * strings. The static pessoa carries the generated identifier from setup into the test and the
 * cleanup.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.selectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bar sale's customer selector, by name as it asks for what is typed: people found by part of
 * the name, by the code, or by part of the CNPJ, each row with its document and address.
 */
public class PessoaSelectorFrameTest {

    /**
     * Set inside preparar's unit of work; the save fills its identifier, which builds the expected
     * row, and apagar merges it back to delete it.
     */
    private static Pessoa pessoa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            c.setCnpj("71234567000199");
            c.setRg("445566");
            c.setEmails(new ArrayList<>());
            s.save(c);
            Endereco e = new Endereco();
            e.setLogradouro("Rua das Palmeiras");
            e.setNumero("42");
            s.save(e);
            pessoa = new Pessoa();
            pessoa.setNome("Quintino Balcão");
            pessoa.setComplemento(c);
            pessoa.setEndereco(e);
            s.save(pessoa);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // merge attaches the detached person from setup to this session; the person goes
            // before its complement and address, which it refers to.
            Pessoa p = (Pessoa) s.merge(pessoa);
            s.delete(p);
            s.delete(p.getComplemento());
            s.delete(p.getEndereco());
            return null;
        });
    }

    private static List<String> buscar(String texto) throws Exception {
        List<String> ret = new ArrayList<>();
        for (Object o : (List) ServiceFactory.getPessoaService().execute(new CoreRequestContext().setAttribute("texto", texto), "findByDescricao")) {
            // Each result is an Object array, printed by Arrays.toString as "[a, b, ...]", the
            // form of the expected row.
            ret.add(Arrays.toString((Object[]) o));
        }
        return ret;
    }

    @Test
    public void achaPorNomeCodigoECnpj() throws Exception {
        // Row order: identifier, name, CNPJ, RG, street, number.
        String linha = "[" + pessoa.getIdentificador() + ", Quintino Balcão, 71234567000199, 445566, Rua das Palmeiras, 42]";
        // "tino bal" lies inside "Quintino Balcão" only when case is ignored, and the expected
        // list holds this single row.
        assertEquals(Arrays.asList(linha), buscar("tino bal"));
        // The code's digits may also stand in other people's CNPJs.
        assertTrue(buscar(pessoa.getIdentificador().toString()).contains(linha));
        // "234567000" is a run from the middle of the CNPJ 71234567000199, not its start.
        assertEquals(Arrays.asList(linha), buscar("234567000"));
    }
}
