/*
 * Reads a balance-implantation XML file and builds an unsaved ImplantacaoSaldos with one
 * ItemImplantaSaldo per item element, each holding a single grade line. For each item, the product
 * and grade color are resolved from whichever identifier is present. A manufacturing lot, quantity
 * and unit cost are then attached, and the stock center is set to the logged company's default.
 * The header date comes from the file or defaults to now, and the company is the logged one. Parse
 * and read errors are shown as dialogs and produce a null result.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ImportarImplantacaoSaldoService extends Service {

    private Logger logger = Logger.getLogger(ImportarImplantacaoSaldoService.class);
    public static final String IMPORTAR_IMPLANTACAO_SALDO = "importarImplantacaoSaldo";

    public ImplantacaoSaldos importarImplantacaoSaldo(CoreRequestContext request)
            throws ExceptionService, ParseException, ProdutoNotFoundException, ProdutoNotActiveException, GradeCorNotFoundException {
        // The arquivos attribute must hold a File. When it is not a regular file, such as a
        // directory or a nonexistent path, nothing is read and null is returned.
        File arq = (File) request.getAttribute("arquivos");
        ImplantacaoSaldos saldo = null;
        if (arq.isFile()) {
            logger.debug("File open:" + arq.getAbsolutePath());
            Document doc = null;
            SAXBuilder builder = new SAXBuilder();
            // Nao resolve entidades nem DTDs externos do arquivo importado
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);

            // JDOM and I/O failures are reported to the user and swallowed, leaving doc null, so
            // the caller receives null rather than an exception.
            try {
                logger.debug("Build xml file...");
                doc = builder.build(arq);
                logger.debug("Build sucessuful.");
            } catch (JDOMException ex) {
                ContatoDialogsHelper.showError("Layout de Arquivo inválido");
                ex.printStackTrace();
            } catch (IOException ex) {
                ContatoDialogsHelper.showError("Arquivo não pode ser Aberto");
                ex.printStackTrace();
            }

            if (doc != null) {
                logger.info("Read the file and create objects...");
                saldo = constructAndSaveItens(doc);
                logger.debug("objects created with sucessuful");
            }
        }
        return saldo;
    }

    /**
     * Despite its name, this method persists nothing; it returns the built aggregate for the
     * caller to save.
     */
    private ImplantacaoSaldos constructAndSaveItens(Document doc) throws ParseException, ExceptionService, ProdutoNotFoundException, ProdutoNotActiveException, GradeCorNotFoundException {
        Element agenda = doc.getRootElement();
        ImplantacaoSaldos i = new ImplantacaoSaldos();
        String date = null;
        List l = new ArrayList();
        // The root must contain implantacaoSaldos with an itens child, because the getChild
        // results are dereferenced without checks. Each item child becomes one ItemImplantaSaldo,
        // in file order.
        Element e = agenda.getChild("implantacaoSaldos").getChild("itens");

        for (Element ele : e.getChildren("item")) {

            ItemImplantaSaldo ii = new ItemImplantaSaldo();
            // The default stock center is looked up through the centro-estoque service once per
            // item, and always for the logged company.
            ii.setCentroEstoque((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
            GradeItemImpSaldo g = new GradeItemImpSaldo();
            LoteFabricacao lo = null;

            // Identifiers are tried in this order: a non-blank idGradeCor, then idProd, then
            // codAuxProd, then codBarrasProd. Only idGradeCor is skipped when blank; each of the
            // others is used as soon as its element exists. For example, an empty idProd element
            // reaches Long.parseLong("") and throws NumberFormatException.
            if ((ele.getChildText("idGradeCor") != null) && (ele.getChildText("idGradeCor").trim().length() > 0)) {
                String gradeCor = ele.getChildText("idGradeCor").trim();
                Long idGradeCor = Long.parseLong(gradeCor);
                GradeCor gc = buscarGrade(idGradeCor);
                // With an explicit grade color, the product and unit come from that grade's
                // product.
                ii.setProduto(gc.getProdutoGrade().getProduto());
                ii.setUnidadeMedida(gc.getProdutoGrade().getProduto().getUnidadeMedida());
                g.setGradeCor(gc);

                //BUSCANDO LOTE
                if (ele.getChildText("loteFabricacao") != null) {
                    String loteFabricacao = ele.getChildText("loteFabricacao").trim();
                    lo = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao, gc.getProdutoGrade().getProduto());
                }
            } else {
                if (ele.getChildText("idProd") != null) {
                    String produto = ele.getChildText("idProd").trim();
                    GradeCor gc = null;
                    Long idProduto = Long.parseLong(produto);
                    Produto p = buscarProduto(idProduto);
                    // Falls back to the first grade color when the product has no principal one.
                    gc = GradeCorUtilities.findGradeCorPrincipal(p);
                    if (gc == null) {
                        gc = GradeCorUtilities.findFirstGradeCor(p);
                    }
                    ii.setProduto(p);
                    ii.setUnidadeMedida(gc.getProdutoGrade().getProduto().getUnidadeMedida());
                    g.setGradeCor(gc);
                } else {
                    if (ele.getChildText("codAuxProd") != null) {
                        String codAuxProd = ele.getChildText("codAuxProd").trim();
                        GradeCor gc = null;
                        Produto p = buscarProduto(codAuxProd);
                        gc = GradeCorUtilities.findGradeCorPrincipal(p);
                        if (gc == null) {
                            gc = GradeCorUtilities.findFirstGradeCor(p);
                        }

                        ii.setProduto(p);
                        ii.setUnidadeMedida(gc.getProdutoGrade().getProduto().getUnidadeMedida());
                        g.setGradeCor(gc);
                    } else {
                        // When none of the four identifiers is present, the item keeps no product
                        // or grade color.
                        if (ele.getChildText("codBarrasProd") != null) {
                            String codBarrasProd = ele.getChildText("codBarrasProd").trim();
                            GradeCor gc = null;
                            Produto p = buscarProdutoBarras(codBarrasProd);
                            gc = GradeCorUtilities.findGradeCorPrincipal(p);
                            if (gc == null) {
                                gc = GradeCorUtilities.findFirstGradeCor(p);
                            }
                            ii.setProduto(p);
                            ii.setUnidadeMedida(gc.getProdutoGrade().getProduto().getUnidadeMedida());
                            g.setGradeCor(gc);
                        }
                    }
                }
            }
            //BUSCANDO LOTE FABRICACAO...

            if (ele.getChildText("loteFabricacao") == null) {
                lo = LoteFabricacaoUtilities.findLoteUnico(ii.getProduto());
            } else {
                String loteFabricacao = ele.getChildText("loteFabricacao").trim();
                lo = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao, g.getGradeCor().getProdutoGrade().getProduto());
            }

            // quantidade is mandatory and parsed with Double.parseDouble, so "12.5" gives 12.5.
            // The same value becomes both the item total and the quantity of its single grade
            // line.
            String quantidade = ele.getChildText("quantidade").trim();
            Double quantidadeTotal = Double.parseDouble(quantidade);
            ii.setQuantidadeTotal(quantidadeTotal);

            String valorUnitario = null;
            // A missing valorUnitario defaults to 0. An element that is present but empty still
            // reaches parseDouble and throws NumberFormatException.
            if (ele.getChildText("valorUnitario") == null) {
                valorUnitario = "0";
            } else {
                valorUnitario = ele.getChildText("valorUnitario").trim();
            }

            Double valorcusto = Double.parseDouble(valorUnitario);
            g.setValorUnitario(valorcusto);

            g.setQuantidade(quantidadeTotal);
            g.setLoteFabricacao(lo);

            // Each item carries exactly one grade line, so its quantity is never split across
            // grades.
            List lis = new ArrayList();
            lis.add(g);
            ii.setGradeItem(lis);

            l.add(ii);
        }

        // The optional data element must follow yyyy-MM-dd, otherwise a ParseException propagates
        // to the caller. Without it, the movement date is the current time.
        if (agenda.getChild("implantacaoSaldos").getChildText("data") != null) {
            date = agenda.getChild("implantacaoSaldos").getChildText("data").trim();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = formatter.parse(date);
            i.setDataEntradaSaida(date1);
        } else {
            i.setDataEntradaSaida(new Date());
        }
        i.setEmpresa(StaticObjects.getLogedEmpresa());
        // The registration date is always the moment of import, independent of the movement date
        // above.
        i.setDataCadastro(new Date());
        i.setItemImplantaSaldo(l);

        return i;
    }

    /**
     * Looks up the grade color by primary key through Service.simpleFindByPrimaryKey.
     */
    private GradeCor buscarGrade(Long idGradeCor) throws ExceptionService {
        return (GradeCor) Service.simpleFindByPrimaryKey(
                DAOFactory.getInstance().getDAOGradeCor(), idGradeCor);
    }

    private Produto buscarProduto(Long idProduto) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        return ProdutoUtilities.findProdutoPorIdentificador(idProduto);
    }

    /**
     * The overload is chosen by argument type: the String form finds the product by auxiliary
     * code, and the Long form by identifier.
     */
    private Produto buscarProduto(String codAuxProd) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        return ProdutoUtilities.findProduto(codAuxProd);
    }

    /**
     * Looks the product up by barcode; unlike the other two lookups, it does not declare
     * ProdutoNotActiveException.
     */
    private Produto buscarProdutoBarras(String codBarrasProd) throws ExceptionService, ProdutoNotFoundException {
        return ProdutoUtilities.findProdutoCodigoBarras(codBarrasProd);
    }
}
