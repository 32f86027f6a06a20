create table if not exists organization (
    id bigint primary key,
    name varchar(100),
    parent_id bigint,
    short_name varchar(50),
    english_name varchar(100),
    area_code varchar(20),
    product_type int,
    app_id bigint default 0,
    school_type int,
    creater_id bigint,
    create_time datetime,
    update_time datetime
);

create table if not exists organization_name (
    id bigint primary key,
    user_id bigint,
    name varchar(100),
    delete_mark int not null default 0
);

create table if not exists area (
    code varchar(20) primary key,
    name varchar(50),
    parent_code varchar(20)
);

create table if not exists school_class (
    id bigint primary key,
    school_id bigint,
    name varchar(50)
);

create table if not exists school_user (
    user_id bigint,
    school_id bigint,
    role int
);
