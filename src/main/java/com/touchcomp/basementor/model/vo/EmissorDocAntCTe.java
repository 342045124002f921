/*
 * Maps emissor_doc_ant_c_te as a JPA entity that ties one Cte and one Pessoa to two lists of
 * documents. DocAntTransporteCTRC rows are linked through a join table that this entity owns.
 * DocAntTransporteCTe rows hold their own foreign key back here and are cascaded. Equality and
 * hashing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "emissor_doc_ant_c_te")
public class EmissorDocAntCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_emissor_doc_ant_c_te")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * This side owns the link. Its join table stores pairs of this entity's id and
     * id_doc_ant_transporte_ctrc, taken from this list on flush. There is no cascade, so the
     * listed documents must already be persistent. The list starts null.
     */
    @ManyToMany
    @JoinTable(name = "emissor_doc_ant_c_te_doc_anterior_ctrc", joinColumns = @JoinColumn(name = "id_emissor_doc_ant_c_te"), inverseJoinColumns = @JoinColumn(name = "id_doc_ant_transporte_ctrc"))
    private List<DocAntTransporteCTRC> docAnteriorCTRC;

    /**
     * The DocAntTransporteCTe field emissorDocAntCTe holds the foreign key, so each added element
     * needs that field set. Cascade ALL saves and removes the elements with this entity. The list
     * starts empty.
     */
    @OneToMany(mappedBy = "emissorDocAntCTe", cascade = CascadeType.ALL)
    private List<DocAntTransporteCTe> docAnteriorCTe = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public List<DocAntTransporteCTRC> getDocAnteriorCTRC() {
        return docAnteriorCTRC;
    }

    public void setDocAnteriorCTRC(List<DocAntTransporteCTRC> docAnteriorCTRC) {
        this.docAnteriorCTRC = docAnteriorCTRC;
    }

    public List<DocAntTransporteCTe> getDocAnteriorCTe() {
        return docAnteriorCTe;
    }

    public void setDocAnteriorCTe(List<DocAntTransporteCTe> docAnteriorCTe) {
        this.docAnteriorCTe = docAnteriorCTe;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Cte getCte() {
        return cte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false before any comparison, so two unsaved instances are never equal.
        if (!(other instanceof EmissorDocAntCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmissorDocAntCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id only. It is 629 while the id is null and becomes 17*37+id
        // once the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
