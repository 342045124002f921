/*
 * Reads a fixed-width text file line by line and adds each line's quantity to the collector item
 * for that product code. When the collector has no such item, one is created, and each item is
 * saved as soon as its line is handled. processFile owns the reader, reports progress through
 * ThreadExecuteWithWait, and turns lookup, database and IO errors into ExceptionService.
 * processarProduto chooses between two item lookups and two GradeCor lookups by the billing
 * options' barcode type.
 */
package mentor.service.impl.coletordadosestoque;

import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemColetorDadosEstoque;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

class UtilProcessaArquivoColetor {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Returns the vo it was given, without saving the collector itself; an empty file returns it
     * unchanged.
     */
    public ColetorDadosEstoque processFile(File f, ColetorDadosEstoque vo) throws ExceptionService {
        FileReader arq = null;
        try {
            arq = new FileReader(f);
            BufferedReader lerArq = new BufferedReader(arq);
            String linha = lerArq.readLine();
            System.out.println(new Date() + "\n\n\n");
            while (linha != null) {
                // A line needs at least 36 characters: characters 0–22 are the product code and
                // 23–35 the quantity. A shorter line throws StringIndexOutOfBoundsException, which
                // no catch below handles. The code is passed on untrimmed.
                String codProduto = linha.substring(0, 23);
                String qtdProduto = linha.substring(23, 36);
                ThreadExecuteWithWait.setMessage("Processando produto " + codProduto);
                processarProduto(codProduto, qtdProduto, vo);
                linha = lerArq.readLine(); // lê a proxima linha
            }
            System.out.println(new Date() + "\n\n\n");
            arq.close();
            return vo;
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.\n" + ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.\n" + ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(((Object) ex).getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.\n");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.\n" + ex.getMessage());
        } finally {
            try {
                if (arq != null) {
                    arq.close();
                }
            } catch (IOException ex) {
                logger.error(ex);
            }
        }
    }

    /**
     * When the barcode type is 1, the item and grade are looked up by grade barcode, otherwise by
     * product barcode. A new item gets the grade, this collector, and the product's single
     * fabrication lot.
     */
    private void processarProduto(String codProduto, String qtdProduto, ColetorDadosEstoque vo) throws ExceptionService, ProdutoNotFoundException, GradeCorNotFoundException, ExceptionDatabase {
        ItemColetorDadosEstoque i = null;
        if (StaticObjects.getOpcoesFaturamento().getTipoCodigoBarras().shortValue() == 1) {
            i = DAOFactory.getInstance().getDAOColetorDadosEstoque().getItemColetorEstoqueCodGrade(codProduto, vo);
        } else {
            i = DAOFactory.getInstance().getDAOColetorDadosEstoque().getItemColetorEstoqueProduto(codProduto, vo);
        }
        if (i == null) {
            i = new ItemColetorDadosEstoque();
            GradeCor g = null;
            if (StaticObjects.getOpcoesFaturamento().getTipoCodigoBarras().shortValue() == 1) {
                g = CoreDAOFactory.getInstance().getDAOGradeCor().findGradeCorCodigoBarras(codProduto);
            } else {
                g = CoreDAOFactory.getInstance().getDAOGradeCor().findfirstGradeCorCodBarrasProduto(codProduto);
            }
            // With no matching grade, the whole file stops at this line; items already saved for
            // earlier lines stay saved.
            if (g == null) {
                throw new ExceptionService("O produto com código " + codProduto + " não está cadastrado ou não existe grades para o mesmo.");
            }
            i.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getProdutoGrade().getProduto()));
            i.setGradeCor(g);
            i.setColetorDadosEstoque(vo);
        }
        // The quantity text is parsed as a Double, which ignores surrounding spaces but throws
        // NumberFormatException on other text. An item stored with 5 and a line quantity of 3
        // becomes 8.
        i.setQuantidade(i.getQuantidade() + new Double(qtdProduto));
        DAOFactory.getInstance().getDAOItemColetorDadosEstoque().saveOrUpdate(i);
    }
}
