/*
 * Persists a record that ties a ContratoLocacao, an Empresa and a NaturezaRequisicao to three
 * child collections: AtivoCentroEstoque, FranquiaProdMaqExpressas and PrecosProdMaqExpressas rows.
 * It also keeps creation and update stamps. All three lists are the inverse side of their links,
 * so each child row holds the foreign key through its own contratoLocMaqExpressas field. Every JPA
 * operation on this record cascades to those children. Identity is the database-generated key,
 * which equals and hashCode both read.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "contrato_loc_maq_expressas")
public class ContratoLocMaqExpressas implements Serializable {

    /**
     * The database identity column fills this key on insert, so it stays null on a new instance
     * until the row is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_contrato_loc_maq_expressas")
    private Long identificador;

    /**
     * Because mappedBy names the child's field, adding an element to this list does not write a
     * link by itself; the child's contratoLocMaqExpressas must also point here. Cascade ALL
     * carries persist, merge, remove and refresh to every element, so deleting this record deletes
     * the listed rows too.
     */
    @OneToMany(mappedBy = "contratoLocMaqExpressas", cascade = CascadeType.ALL)
    private List<AtivoCentroEstoque> ativoCentroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @OneToMany(mappedBy = "contratoLocMaqExpressas", cascade = CascadeType.ALL)
    private List<FranquiaProdMaqExpressas> franquiaProdMaqExpressas;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @OneToMany(mappedBy = "contratoLocMaqExpressas", cascade = CascadeType.ALL)
    private List<PrecosProdMaqExpressas> precosProdMaqExpressas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AtivoCentroEstoque> getAtivoCentroEstoque() {
        return ativoCentroEstoque;
    }

    public void setAtivoCentroEstoque(List<AtivoCentroEstoque> ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FranquiaProdMaqExpressas> getFranquiaProdMaqExpressas() {
        return franquiaProdMaqExpressas;
    }

    public void setFranquiaProdMaqExpressas(List<FranquiaProdMaqExpressas> franquiaProdMaqExpressas) {
        this.franquiaProdMaqExpressas = franquiaProdMaqExpressas;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public List<PrecosProdMaqExpressas> getPrecosProdMaqExpressas() {
        return precosProdMaqExpressas;
    }

    public void setPrecosProdMaqExpressas(List<PrecosProdMaqExpressas> precosProdMaqExpressas) {
        this.precosProdMaqExpressas = precosProdMaqExpressas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier marks an unsaved record, which then equals only itself through the
        // reference check above. Two new instances with no key never compare equal.
        if (!(other instanceof ContratoLocMaqExpressas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContratoLocMaqExpressas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the identifier, matching equals. Every unsaved instance hashes alike, and
        // the value changes once the database assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
