/*
 * Maps a row of outras_obrig_livro_fiscal that holds an ICMS rate, ICMS/ICMS-ST base and value,
 * other values, and links to an observation, a product and an ICMS adjustment type. The class only
 * stores these values and computes none of them, so any relation between base, rate and value is
 * up to callers. Identity is the generated identificador alone, and with no toString override,
 * Object's default is used.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "outras_obrig_livro_fiscal")
public class OutrasObrigLivroFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_outras_obrig_livro_fiscal")
    private Long identificador;

    /**
     * Short flag kept as given; this class assigns no meaning or range to it.
     */
    private Short ajusteManual;

    /**
     * These Double wrappers may be null, and unboxing an unset value in arithmetic throws
     * NullPointerException.
     */
    private Double aliquotaIcms;

    /**
     * Many-to-one links without a fetch type load eagerly by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_observacao_livro_fiscal")
    private ObservacaoLivroFiscal observacaoLivroFiscal;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ajuste_icms_doc_fiscal")
    private TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal;

    private Double vlrBCIcmsIcmsST;

    private Double vlrIcmsIcmsST;

    private Double vlrOutros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAjusteManual() {
        return ajusteManual;
    }

    public void setAjusteManual(Short ajusteManual) {
        this.ajusteManual = ajusteManual;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public ObservacaoLivroFiscal getObservacaoLivroFiscal() {
        return observacaoLivroFiscal;
    }

    public void setObservacaoLivroFiscal(ObservacaoLivroFiscal observacaoLivroFiscal) {
        this.observacaoLivroFiscal = observacaoLivroFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TipoAjusteICMSDocFiscal getTipoAjusteIcmsDocFiscal() {
        return tipoAjusteIcmsDocFiscal;
    }

    public void setTipoAjusteIcmsDocFiscal(TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal) {
        this.tipoAjusteIcmsDocFiscal = tipoAjusteIcmsDocFiscal;
    }

    public Double getVlrBCIcmsIcmsST() {
        return vlrBCIcmsIcmsST;
    }

    public void setVlrBCIcmsIcmsST(Double vlrBCIcmsIcmsST) {
        this.vlrBCIcmsIcmsST = vlrBCIcmsIcmsST;
    }

    public Double getVlrIcmsIcmsST() {
        return vlrIcmsIcmsST;
    }

    public void setVlrIcmsIcmsST(Double vlrIcmsIcmsST) {
        this.vlrIcmsIcmsST = vlrIcmsIcmsST;
    }

    public Double getVlrOutros() {
        return vlrOutros;
    }

    public void setVlrOutros(Double vlrOutros) {
        this.vlrOutros = vlrOutros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row (null id) is unequal to everything but itself, which the reference check
        // above already covers.
        if (!(other instanceof OutrasObrigLivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OutrasObrigLivroFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on identificador, giving 629 while it is null and a different
        // value after the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
