/*
 * Persists one pre_rps_transporte row linking an Empresa, a recipient Pessoa, a
 * ConjuntoTransportador, a TipoOperacao and a UnidadeFatTomPrestRPS with a freight value and a
 * total load quantity. It also holds a list of ItemProdNFCTeInf through a join table and one
 * PreRpsTransporteNFe. Mapping annotations sit on the fields, so JPA reads and writes the fields
 * directly whether or not a field has a getter. Equality and hashing rest only on the
 * database-assigned id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "pre_rps_transporte")
public class PreRpsTransporte implements Serializable {

    /**
     * The database identity column assigns the key at insert, so a new instance holds null here
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_rps_transporte")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_destinatario")
    private Pessoa destinatario;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Cascade ALL applies persist, merge, remove, refresh and detach of this entity to every
     * listed item as well; each link is a join-table row holding both ids.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "pre_rps_transporte_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_pre_rps_transporte"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf;

    /**
     * This side writes id_pre_rps_transporte_nfe, and PreRpsTransporteNFe keeps its own column
     * pointing back, so setting one link never sets the other. Cascade ALL saves or removes the
     * referenced record together with this one.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_pre_rps_transporte_nfe")
    private PreRpsTransporteNFe preRpsTransporteNfe;

    private Double quantidadeTotalCarga;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    @ManyToOne
    @JoinColumn(name = "id_unidade_tom_prest_rps")
    private UnidadeFatTomPrestRPS unidadeTomPrestRPS;

    private Double valorFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Pessoa getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(Pessoa destinatario) {
        this.destinatario = destinatario;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public void setPreRpsTransporteNfe(PreRpsTransporteNFe preRpsTransporteNfe) {
        this.preRpsTransporteNfe = preRpsTransporteNfe;
    }

    public void setQuantidadeTotalCarga(Double quantidadeTotalCarga) {
        this.quantidadeTotalCarga = quantidadeTotalCarga;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
        return unidadeTomPrestRPS;
    }

    public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
        this.unidadeTomPrestRPS = unidadeTomPrestRPS;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance with a null id equals only itself, through the reference check
        // above; instanceof also rejects null and accepts subclasses.
        if (!(other instanceof PreRpsTransporte) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long ids with equals, so separate Long objects that both
        // hold 5 match, and a null id on the other side gives false.
        return new EqualsBuilder().append(getIdentificador(), ((PreRpsTransporte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding, so a null id hashes to
        // 629 and id 5 to 17 * 37 + 5 = 634. An instance put in a hash set before its insert is
        // later looked up under a different hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
