/*
 * Maps one row of ativo_centro_estoque through JPA. It ties a ContratoLocacaoBem (held in the
 * field ativoBem) to a CentroEstoque, an Empresa and a ContratoLocMaqExpressas. It owns a cascaded
 * list of ItemAtivoCentroEstoque children. Identity for equals and hashCode is the generated
 * identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ativo_centro_estoque")
public class AtivoCentroEstoque implements Serializable {

    /**
     * Null until the database assigns it on insert; equality and hashing use only this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ativo_centro_estoque")
    private Long identificador;

    /**
     * The field is named ativoBem but its type is ContratoLocacaoBem, joined through id_ativo_bem.
     */
    @ManyToOne
    @JoinColumn(name = "id_ativo_bem")
    private ContratoLocacaoBem ativoBem;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_contrato_loc_maq_expressas")
    private ContratoLocMaqExpressas contratoLocMaqExpressas;

    private Timestamp dataAtualizacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each ItemAtivoCentroEstoque holds the foreign key in its ativoCentroEstoque field. That
     * field must point to this instance, or the link is not saved. CascadeType.ALL carries
     * persist, merge and remove from this entity to every child in the list. The list is not
     * initialised, so it is null on a new instance until set.
     */
    @OneToMany(mappedBy = "ativoCentroEstoque", cascade = CascadeType.ALL)
    private List<ItemAtivoCentroEstoque> itemAtivoCentroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContratoLocacaoBem getAtivoBem() {
        return ativoBem;
    }

    public void setAtivoBem(ContratoLocacaoBem ativoBem) {
        this.ativoBem = ativoBem;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setContratoLocMaqExpressas(ContratoLocMaqExpressas contratoLocMaqExpressas) {
        this.contratoLocMaqExpressas = contratoLocMaqExpressas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemAtivoCentroEstoque> getItemAtivoCentroEstoque() {
        return itemAtivoCentroEstoque;
    }

    public void setItemAtivoCentroEstoque(List<ItemAtivoCentroEstoque> itemAtivoCentroEstoque) {
        this.itemAtivoCentroEstoque = itemAtivoCentroEstoque;
    }

    public ContratoLocMaqExpressas getContratoLocMaqExpressas() {
        return contratoLocMaqExpressas;
    }

    @Override
    public String toString() {
        // Passes the pattern "{0}" and the identificador to ToolBaseMethodsVO.toString.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with a null id is equal only to itself; otherwise the two ids are compared.
        if (!(other instanceof AtivoCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtivoCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629 (17 × 37); id 7 gives 629 + 7 = 636.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
